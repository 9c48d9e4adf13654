package com.facebook.ads.internal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.ads.Ad;
import com.facebook.ads.ExtraHints;
import com.facebook.ads.InstreamVideoAdListener;

/**
 * An in-stream video ad. Loaded and completed state can be queried, and its state saved to a
 * Bundle.
 */
public interface InstreamVideoAd extends Ad {

    /**
     * Passing null is allowed.
     */
    void setAdListener(@Nullable final InstreamVideoAdListener adListener);

    boolean isAdLoaded();


    /**
     * Completion is reported separately from whether the ad is loaded.
     */
    boolean isVideoComplete();

    @Override
    void loadAd();

    /**
     * @param bidPayload BYOB bid payload
     */
    @Override
    void loadAdFromBid(final String bidPayload);

    /**
     * @param extraHints the extra hints to be used for the ad.
     */
    @Override
    void setExtraHints(final ExtraHints extraHints);

    /**
     * @return a bundle that saves the state of this object, or null.
     */
    @Nullable
    Bundle getSaveState();

    @Override
    void destroy();

    @Override
    String getPlacementId();

    @Override
    boolean isAdInvalidated();
}
