// Stand-in for the Audience Network SDK's native ad base (no ads are served): loads, listener and
// view release of a native ad go to its internal ad (internal.ht), which loads without network.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ActivityHolder;
import com.facebook.ads.internal.dk;
import com.facebook.ads.internal.ht;

/**
 * What a native ad and a native banner ad share. The listener is told with this ad.
 */
public abstract class NativeAdBase implements Ad {
    final ht internalAd;

    NativeAdBase(Context context, String placementId) {
        this(context, new ht(context, placementId));
    }

    NativeAdBase(Context context, dk internalNativeAd) {
        this.internalAd = (ht) internalNativeAd;
        ActivityHolder.a(context);
    }

    public dk getInternalNativeAd() {
        return internalAd;
    }

    public void setAdListener(NativeAdListener listener) {
        internalAd.setAdListener(listener, this);
    }

    @Override
    public void loadAd() {
        internalAd.loadAd();
    }

    /**
     * The stand-in serves no bids: this is a plain load.
     */
    @Override
    public void loadAdFromBid(String bidPayload) {
        internalAd.loadAd();
    }

    @Override
    public String getPlacementId() {
        return internalAd.getPlacementId();
    }

    /**
     * The stand-in serves the same ad whatever the hints.
     */
    @Override
    public void setExtraHints(ExtraHints extraHints) {
    }

    @Override
    public void destroy() {
        internalAd.destroy();
    }

    @Override
    public boolean isAdInvalidated() {
        return internalAd.isAdInvalidated();
    }

    /**
     * Which media a load caches (only named as a type by the project).
     */
    public enum MediaCacheFlag {
    }
}
