package com.facebook.ads.internal;

import android.support.annotation.UiThread;

import com.facebook.ads.Ad;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.ExtraHints;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

/**
 * An interstitial ad that is cached before display. Cache flags choose the caching strategy. Being
 * shown is tracked separately from being loaded.
 */
@UiThread
public interface InterstitialAdInternal extends Ad {
    void setAdListener(InterstitialAdListener adListener);

    void cacheAd(EnumSet<CacheFlag> cacheFlags);

    /**
     * @param cacheFlags flags specify caching strategy.
     * @param bidPayload BYOB bid payload.
     */
    void cacheAdFromBid(EnumSet<CacheFlag> cacheFlags, String bidPayload);

    boolean isAdLoaded();

    boolean isInterstitialShown();

    /**
     * @param extraHints the extra hints to be used for the ad.
     */
    @Override
    void setExtraHints(ExtraHints extraHints);
}
