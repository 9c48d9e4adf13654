/*
 * Binds a loaded native ad to app views. Every overload takes the root view and the main
 * MediaView. Some also take an icon, given either as an ImageView or as a MediaView, and a list of
 * views to make clickable, either of which may be null. The interface also reports the creative
 * type and the video autoplay behaviour.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.VideoAutoplayBehavior;

import java.util.List;

public interface NativeAdViewBinder {
  void registerViewForInteraction(View rootView, MediaView mediaView);

  void registerViewForInteraction(View rootView, MediaView mediaView, @Nullable ImageView iconView,
                                  @Nullable List<View> clickableViews);

  void registerViewForInteraction(View rootView, MediaView mediaView, @Nullable ImageView iconView);

  void registerViewForInteraction(View rootView, MediaView mediaView, @Nullable List<View> clickableViews);

  void registerViewForInteraction(View rootView, MediaView mediaView, @Nullable MediaView iconMediaView,
                                  @Nullable List<View> clickableViews);

  void registerViewForInteraction(View rootView, MediaView mediaView, @Nullable MediaView iconMediaView);

  NativeAd.AdCreativeType getCreativeType();

  VideoAutoplayBehavior getAutoplayBehavior();
}
