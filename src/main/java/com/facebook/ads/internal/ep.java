/*
 * Builds a NativeAdLayout for a NativeAd, either as a dynamic rectangle or as a fixed template
 * chosen by a view type. Each call sets the template on the internal ad, creates a fresh el binder
 * and a layout wrapping it, then binds the ad into that layout. Null attributes fall back to a
 * default NativeAdViewAttributes.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;

@android.support.annotation.UiThread
public class ep implements NativeAdViewInflater {

    @Override
    public View inflateAdView(Context context, NativeAd nativeAd) {
        return inflateAdView(context, nativeAd, (NativeAdViewAttributes) null);
    }

    @Override
    public View inflateAdView(Context context, NativeAd nativeAd, @Nullable NativeAdViewAttributes attributes) {
        // Replaces missing attributes with defaults so getInternalAttributes below never runs on
        // null.
        if (attributes == null) {
            attributes = new NativeAdViewAttributes();
        }

        ((ht) nativeAd.getInternalNativeAd()).a(hz.RECT_DYNAMIC);

        el binder = new el();
        // The binder is passed to the layout first, and bound afterwards, because binding takes
        // the finished layout as an argument.
        NativeAdLayout adLayout = new NativeAdLayout(context, binder);
        binder.a(adLayout, context, nativeAd, attributes.getInternalAttributes());

        // No layout params are set in the dynamic case, leaving the size to the parent.
        return adLayout;
    }

    @Override
    public View inflateAdView(Context context, NativeAd nativeAd, NativeAdView.Type viewType) {
        return inflateAdView(context, nativeAd, viewType, null);
    }

    @Override
    public View inflateAdView(Context context, NativeAd nativeAd, NativeAdView.Type viewType,
            @Nullable NativeAdViewAttributes attributes) {
        if (attributes == null) {
            attributes = new NativeAdViewAttributes();
        }

        ((ht) nativeAd.getInternalNativeAd()).a(hz.a(viewType.getEnumCode()));

        el binder = new el();
        NativeAdLayout adLayout = new NativeAdLayout(context, binder);
        binder.a(adLayout, context, nativeAd, attributes.getInternalAttributes());

        // Height is viewType.getHeight() times lg.b, truncated by the int cast; for example 101
        // times 1.5 gives 151.
        adLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (viewType.getHeight() * lg.b)));

        return adLayout;
    }

}
