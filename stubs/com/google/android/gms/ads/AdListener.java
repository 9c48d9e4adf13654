// Stand-in for the Google Mobile Ads SDK's ad listener (not served): callbacks of an interstitial ad.
package com.google.android.gms.ads;

/**
 * Callers override the callbacks they need; each does nothing by default.
 */
public abstract class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad screen opened. */
    public void b() {
    }

    /** The ad screen closed. */
    public void c() {
    }

    /** The ad was clicked. */
    public void d() {
    }

    /** The user left the application from the ad. */
    public void e() {
    }
}
