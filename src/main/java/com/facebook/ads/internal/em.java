/*
 * Adapts a NativeAd's public calls to an internal ad, casting it to ht for every query and view
 * registration. The creative type is derived from ht's fields in a fixed priority order, and
 * carousel children are wrapped as new NativeAd objects. All registerViewForInteraction overloads
 * funnel into the four-argument MediaView form, which loads the main and icon media views and then
 * registers the views on the internal ad. The ImageView overloads first fill the image view, then
 * delegate with no icon media view.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.VideoAutoplayBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxies {@link NativeAd} calls to the internal native ad.
 */
public class em implements NativeAdViewBinder {

    /**
     * Only the main MediaView receives this public ad; every other call goes through internalAd.
     */
    private final NativeAd nativeAd;
    private final dk internalAd;

    public em(NativeAd nativeAd, dk nativeAdInternal) {
        this.nativeAd = nativeAd;
        this.internalAd = nativeAdInternal;
        // Tags the internal ad as NATIVE_UNKNOWN before any other call on it.
        this.internalAd.a(if_.NATIVE_UNKNOWN);
    }

    /**
     * Unlike the two-argument constructor, this one does not tag the internal ad through a(if_).
     */
    public em(NativeAdBase nativeAdBase, NativeAd nativeAd, dk nativeAdInternal) {
        this.nativeAd = nativeAd;
        this.internalAd = nativeAdInternal;
    }

    @Nullable
    public String c() {
        // Each accessor casts internalAd to ht, so a dk that is not an ht throws
        // ClassCastException on first use.
        return ((ht) internalAd).H();
    }

    @Nullable
    String d() {
        return ((ht) internalAd).I();
    }

    @Override
    public VideoAutoplayBehavior getAutoplayBehavior() {
        return ia.a(((ht) internalAd).J());
    }

    @Nullable
    public List<NativeAd> e() {
        // A null list from K() is returned as null, while an empty one yields an empty list.
        if (((ht) internalAd).K() == null) {
            return null;
        }
        List<NativeAd> nativeAds = new ArrayList<>();
        for (ht nativeAdBridge : ((ht) internalAd).K()) {
            // Each child ht is wrapped in a new NativeAd built from the child's C() and the child
            // itself.
            nativeAds.add(new NativeAd(nativeAdBridge.C(), nativeAdBridge));
        }
        return nativeAds;
    }

    @Override
    public NativeAd.AdCreativeType getCreativeType() {
        final ht nativeAdBridge = (ht) internalAd;
        // Checked in order, so an ad with both a non-empty H() and three carousel children reports
        // VIDEO, not CAROUSEL.
        if (!TextUtils.isEmpty(nativeAdBridge.H())) {
            return NativeAd.AdCreativeType.VIDEO;
        }

        if (nativeAdBridge.K() != null && !nativeAdBridge.K().isEmpty()) {
            return NativeAd.AdCreativeType.CAROUSEL;
        }

        if (nativeAdBridge.E() != null && !TextUtils.isEmpty(nativeAdBridge.E().a())) {
            return NativeAd.AdCreativeType.IMAGE;
        }

        return NativeAd.AdCreativeType.UNKNOWN;
    }

    @Override
    public void registerViewForInteraction(View nativeAdView,
            MediaView nativeAdMediaView) {

        // The cast picks the MediaView overload, since a bare null would be ambiguous between the
        // MediaView, ImageView and List variants.
        registerViewForInteraction(nativeAdView, nativeAdMediaView, (MediaView)null);
    }

    @Override
    public void registerViewForInteraction(View nativeAdView,
            MediaView nativeAdMediaView, @Nullable MediaView nativeAdIconMediaView) {

        registerViewForInteraction(nativeAdView, nativeAdMediaView, nativeAdIconMediaView, null);
    }

    @Override
    public void registerViewForInteraction(View nativeAdView,
            MediaView nativeAdMediaView,
            @Nullable List<View> clickableViews) {

        registerViewForInteraction(nativeAdView, nativeAdMediaView, (MediaView)null, clickableViews);
    }

    @Override
    public void registerViewForInteraction(View nativeAdView,
            MediaView nativeAdMediaView,
            @Nullable MediaView nativeAdIconMediaView,
            @Nullable List<View> clickableViews) {

        if (nativeAdMediaView != null) {
            // The main view gets the public NativeAd, while the icon view below gets the internal
            // ad with the flag false.
            nativeAdMediaView.getMediaViewApi().a(nativeAd);
        }
        if (nativeAdIconMediaView != null) {
            nativeAdIconMediaView.getMediaViewApi().a(internalAd, false);
        }
        // Any non-null list, even an empty one, takes the three-argument registration.
        if (clickableViews != null) {
            ((ht) internalAd).a(nativeAdView, nativeAdMediaView, clickableViews);
        } else {
            ((ht) internalAd).a(nativeAdView, nativeAdMediaView);
        }
    }

    @Override
    public void registerViewForInteraction(View nativeAdView,
            MediaView nativeAdMediaView,
            @Nullable ImageView nativeAdImageView) {
        registerViewForInteraction(nativeAdView, nativeAdMediaView, nativeAdImageView, null);
    }

    @Override
    public void registerViewForInteraction(View nativeAdView,
            MediaView nativeAdMediaView,
            @Nullable ImageView nativeAdImageView,
            @Nullable List<View> clickableViews) {
        if (nativeAdImageView != null) {
            // The static ht.a fills the image view with D() before registration, after which no
            // icon media view is passed.
            ht.a(((ht) internalAd).D(), nativeAdImageView);
        }
        registerViewForInteraction(nativeAdView, nativeAdMediaView, (MediaView)null, clickableViews);
    }
}
