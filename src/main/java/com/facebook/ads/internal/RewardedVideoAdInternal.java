/*
 * UI-thread contract for a rewarded video ad. Besides the Ad load, bid-load and destroy calls, it
 * takes reward data and a reward user id and can mute the video. It reports playback position,
 * completion and whether a given position was reached, so callers can decide when the reward
 * applies.
 */
package com.facebook.ads.internal;

import android.support.annotation.UiThread;

import com.facebook.ads.Ad;
import com.facebook.ads.ExtraHints;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAdListener;

@UiThread
public interface RewardedVideoAdInternal extends Ad {

  void setAdListener(final RewardedVideoAdListener listener);

  void setRewardData(RewardData rewardData);

  void setRewardUserId(String rewardUserId, boolean isAsync);

  void setVideoMuted(boolean mute);

  @Override
  void loadAd();

  boolean isAdLoaded();

  boolean hasReachedPosition(int seconds);

  boolean isVideoCompleted();

  int getVideoPosition();

  @Override
  void destroy();

  /**
   * @param extraHints the extra hints to be used for the ad.
   */
  @Override
  void setExtraHints(final ExtraHints extraHints);

  /**
   * @param bidPayload BYOB bid payload
   */
  @Override
  void loadAdFromBid(String bidPayload);

  @Override
  boolean isAdInvalidated();

  @Override
  String getPlacementId();
}
