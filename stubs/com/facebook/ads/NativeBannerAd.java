// Stand-in for the Audience Network SDK's native banner ad (no ads are served): view registration
// goes through the project's binder internal.es.
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.internal.es;

import java.util.List;

/**
 * A small native ad (icon, title, call to action). Render it with NativeBannerAdView.
 */
public class NativeBannerAd extends NativeAdBase {
    private final es b;

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
        this.b = new es(a);
    }

    public void registerViewForInteraction(View view, MediaView iconView) {
        b.registerMediaView(view, iconView);
    }

    public void registerViewForInteraction(View view, MediaView iconView, @Nullable List<View> clickableViews) {
        b.registerMediaView(view, iconView, clickableViews);
    }
}
