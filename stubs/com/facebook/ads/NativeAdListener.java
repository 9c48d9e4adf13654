// Stand-in for the Audience Network SDK's native ad listener.
package com.facebook.ads;

/**
 * Adds the media download report to the ad listener.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
