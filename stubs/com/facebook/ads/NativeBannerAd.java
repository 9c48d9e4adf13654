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
    private final es b;

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
        this.b = new es(a);
    }

    public void registerViewForInteraction(View view, MediaView iconView) {
        b.registerMediaView(view, iconView);
    }
}
