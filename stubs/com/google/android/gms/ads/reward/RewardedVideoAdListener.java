// Stand-in for the Google Mobile Ads SDK's rewarded video listener (not served).
package com.google.android.gms.ads.reward;

/**
 * Callbacks of a rewarded video ad. A show reports opened, started, completed, rewarded and closed, in that order.
 */
public interface RewardedVideoAdListener {

    /** The video loaded. */
    void onRewardedVideoAdLoaded();

    /** The video screen opened. */
    void onRewardedVideoAdOpened();

    /** The video started playing. */
    void onRewardedVideoStarted();

    /** The video screen closed. */
    void onRewardedVideoAdClosed();

    /** The user left the application from the video. */
    void onRewardedVideoAdLeftApplication();

    /** The video played to its end. */
    void onRewardedVideoCompleted();

    /** The video failed to load, with an error code. */
    void onRewardedVideoAdFailedToLoad(int errorCode);

    /** The user earned the reward. */
    void onRewarded(RewardItem rewardItem);
}
