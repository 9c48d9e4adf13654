/*
 * Builds a ready-made view for a native ad from a context and optional styling attributes. The two
 * overloads that take a NativeAdView.Type are deprecated.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

public interface NativeAdViewInflater {
  @Deprecated
  View inflateAdView(Context context, NativeAd nativeAd, NativeAdView.Type type);

  @Deprecated
  View inflateAdView(Context context,
                     NativeAd nativeAd,
                     NativeAdView.Type type,
                     @Nullable NativeAdViewAttributes attrs);

  View inflateAdView(Context context,
                     NativeAd nativeAd,
                     @Nullable NativeAdViewAttributes attrs);

  View inflateAdView(Context context, NativeAd nativeAd);
}
