// Stand-in for the Audience Network SDK's rewarded video ad listener.
package com.facebook.ads;

/**
 * Adds the end of the video and the closing of the ad to the ad listener.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
