/*
 * Internal engine behind a native ad. It covers loading by request or by bid payload, optional
 * media caching, listener wiring, and getters for the creative's assets, most of which may return
 * null. registerView, unregisterView and onImpression tie the loaded ad to displayed views and
 * report when it is seen.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.ExtraHints;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

public interface NativeAdInternal {
  /**
   * @param bidPayload BYOB bid payload
   */
  void loadAdFromBid(String bidPayload);

  void loadAd();

  /**
   * A bid load that also chooses which media to cache.
   */
  void loadAdFromBid(String bidPayload, NativeAdBase.MediaCacheFlag nativeAdCacheFlag);

  void loadAdMedia(NativeAdBase.MediaCacheFlag nativeAdCacheFlag);

  void setAdListener(final NativeAdListener adListener, final NativeAdBase nativeAdBase);

  void setAdDataListener(final AdDataListener adDataListener);

  void setTouchListener(View.OnTouchListener touchListener);

  void destroy();

  boolean isAdLoaded();

  boolean isAdDownloaded();

  void setExtraHints(ExtraHints extraHints);

  @Nullable
  AdImage getAdIcon();

  @Nullable
  AdImage getAdCoverImage();

  @Nullable
  String getAdHeadline();

  @Nullable
  String getAdBody();

  @Nullable
  String getAdCallToAction();

  @Nullable
  String getAdSocialContext();

  @Nullable
  String getAdAdvertiserName();

  @Nullable
  String getAdSponsoredText();

  @Nullable
  String getAdLink();

  @Nullable
  String getAdPrivacyUrl();

  @Nullable
  String getAdChoicesUrl();

  @Nullable
  String getAdRating();

  @Nullable
  @Deprecated
  AdMediaLegacy getLegacyMedia();

  @Nullable
  String getAdPromotedText();

  @Nullable
  AdImage getAdVideo();

  @Nullable
  String getAdExtraText();

  @Nullable
  String getAdDisplayText();

  @Nullable
  String getAdFooterText();

  /**
   * Unlike most asset getters above, the ad id is not marked nullable.
   */
  String getAdId();

  boolean isVideoAd();

  void registerView();

  void unregisterView();

  void onImpression();
}
