/*
 * Builds a ready-made view for a native banner ad from a context, a banner view type and styling
 * attributes that may be null.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public interface NativeBannerAdViewInflater {
  View inflateBannerAdView(Context context,
                           NativeBannerAd nativeBannerAd,
                           NativeBannerAdView.Type type,
                           @Nullable NativeAdViewAttributes attrs);
}
