// Stand-in for the Audience Network SDK's native ad (no ads are served): creative type and view
// registration go through the project's binder internal.em.
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.dk;
import com.facebook.ads.internal.em;

import java.util.List;

/**
 * A native ad of one placement. Render it with NativeAdView, or register views of your own.
 */
public class NativeAd extends NativeAdBase {
    private final em binder;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
        this.binder = new em(this, internalAd);
    }

    /**
     * Wraps an internal ad that already exists (a carousel card, for one).
     */
    public NativeAd(Context context, dk internalNativeAd) {
        super(context, internalNativeAd);
        this.binder = new em(this, internalAd);
    }

    public AdCreativeType getAdCreativeType() {
        return binder.getCreativeType();
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        binder.registerViewForInteraction(view, mediaView);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, @Nullable ImageView adIconView,
                                           @Nullable List<View> clickableViews) {
        binder.registerViewForInteraction(view, mediaView, adIconView, clickableViews);
    }

    /**
     * The kind of creative a native ad carries.
     */
    public enum AdCreativeType {
        IMAGE, VIDEO, CAROUSEL, UNKNOWN
    }
}
