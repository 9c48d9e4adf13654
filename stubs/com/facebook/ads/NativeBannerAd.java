// Stand-in for the Audience Network SDK's native banner ad (no ads are served): view registration
// goes through the project's binder internal.es.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.es;

/**
 * A small native ad (icon, title, call to action). Render it with NativeBannerAdView.
 */
public class NativeBannerAd extends NativeAdBase {
    private final es binder;

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
        this.binder = new es(internalAd);
    }

    public void registerViewForInteraction(View view, MediaView iconView) {
        binder.registerMediaView(view, iconView);
    }
}
