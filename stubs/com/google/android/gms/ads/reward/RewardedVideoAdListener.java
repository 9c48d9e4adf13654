// Stand-in for the Google Mobile Ads SDK's rewarded video listener (not served).
package com.google.android.gms.ads.reward;

/**
 * Callbacks of a rewarded video ad. A show reports b, c, f, a(reward item), d in that order.
 */
public interface c_2 {

    /** The video loaded. */
    void a();

    /** The video screen opened. */
    void b();

    /** The video started playing. */
    void c();

    /** The video screen closed. */
    void d();

    /** The user left the application from the video. */
    void e();

    /** The video played to its end. */
    void f();

    /** The video failed to load, with an error code. */
    void a(int errorCode);

    /** The user earned the reward. */
    void a(a_2 rewardItem);
}
