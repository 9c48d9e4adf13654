// Stand-in for the Audience Network SDK's ad listener: what an ad reports on the main looper.
package com.facebook.ads;

/**
 * Load result, click and impression of an ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
