// Stand-in for the Audience Network SDK's native ad bridge: what the ad options row asks of the
// internal native ad (done by ht).
package com.facebook.ads.internal;

import android.support.annotation.Nullable;

import com.facebook.ads.NativeAdLayout;

/**
 * Layout, media state and options click of an internal native ad.
 */
public interface NativeAdBridge {
    void setNativeAdLayout(@Nullable NativeAdLayout layout);

    @Nullable
    AdMediaState getAdMediaState();

    void onAdOptionsClicked();
}
