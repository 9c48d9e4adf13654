/*
 * Binds a native banner's views: the constructor tags the internal ad as NATIVE_BANNER, and
 * registration loads the media view before registering the views.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.MediaView;

import java.util.List;

public class es implements NativeMediaViewBinder {

    private final ht internalAd;

    public es(dk internalAd) {
        // The cast happens once here, so a dk that is not an ht fails at construction.
        this.internalAd = (ht) internalAd;
        this.internalAd.a(if_.NATIVE_BANNER);
    }

    @Override
    public void registerMediaView(View nativeAdView,
            MediaView nativeAdMediaView) {
        registerMediaView(nativeAdView, nativeAdMediaView, null);
    }

    @Override
    public void registerMediaView(View nativeAdView,
            MediaView nativeAdMediaView,
            @Nullable List<View> clickableViews) {

        if (nativeAdMediaView != null) {
            // Passes true here, where em passes false for its icon view.
            nativeAdMediaView.getMediaViewApi().a(internalAd, true);
        }
        // Any non-null list, even an empty one, uses the three-argument registration.
        if (clickableViews != null) {
            internalAd.a(nativeAdView, nativeAdMediaView, clickableViews);
        } else {
            internalAd.a(nativeAdView, nativeAdMediaView);
        }
    }
}
