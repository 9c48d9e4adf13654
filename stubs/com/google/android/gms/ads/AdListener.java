// Stand-in for the Google Mobile Ads SDK's ad listener (not served): callbacks of an interstitial ad.
package com.google.android.gms.ads;

/**
 * Callers override the callbacks they need; each does nothing by default.
 */
public abstract class AdListener {

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad failed to load, with an error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad screen opened. */
    public void onAdOpened() {
    }

    /** The ad screen closed. */
    public void onAdClosed() {
    }

    /** The ad was clicked. */
    public void onAdClicked() {
    }

    /** The user left the application from the ad. */
    public void onAdLeftApplication() {
    }
}
