/*
 * Builds a NativeAdLayout for a native banner of a given type, setting the template, binding
 * through a new ee binder and fixing the height.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

public class et implements NativeBannerAdViewInflater {

    @Override
    public View inflateBannerAdView(Context context,
            NativeBannerAd nativeBannerAd,
            NativeBannerAdView.Type viewType,
            @Nullable NativeAdViewAttributes attributes) {
        // Missing attributes become defaults before getInternalAttributes is called.
        if (attributes == null) {
            attributes = new NativeAdViewAttributes();
        }

        ((ht) nativeBannerAd.getInternalNativeAd()).a(hz.a(viewType.getEnumCode()));

        ee binder = new ee();
        NativeAdLayout adLayout = new NativeAdLayout(context, binder);
        // Unlike el, ee takes the layout as its last argument.
        binder.a(context, nativeBannerAd, attributes.getInternalAttributes(), adLayout);
        // Height is viewType.getHeight() times lg.b, cut to an int, so 50 times 2.5 gives 125.
        adLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (viewType.getHeight() * lg.b)));

        return adLayout;
    }
}
