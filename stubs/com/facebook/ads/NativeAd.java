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
    private final em b;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
        this.b = new em(this, a);
    }

    /**
     * Wraps an internal ad that already exists (a carousel card, for one).
     */
    public NativeAd(Context context, dk internalNativeAd) {
        super(context, internalNativeAd);
        this.b = new em(this, a);
    }

    public AdCreativeType getAdCreativeType() {
        return b.getCreativeType();
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        b.registerViewForInteraction(view, mediaView);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, @Nullable ImageView adIconView,
                                           @Nullable List<View> clickableViews) {
        b.registerViewForInteraction(view, mediaView, adIconView, clickableViews);
    }

    /**
     * The kind of creative a native ad carries.
     */
    public enum AdCreativeType {
        IMAGE, VIDEO, CAROUSEL, UNKNOWN
    }
}
