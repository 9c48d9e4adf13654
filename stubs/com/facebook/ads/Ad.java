// Stand-in for the Audience Network SDK's ad interface (no ads are served): the calls every ad takes.
package com.facebook.ads;

/**
 * An ad of one placement: load (with or without a bid), hints, destroy and invalidation.
 */
public interface Ad {
    String getPlacementId();

    void loadAd();

    void loadAdFromBid(String bidPayload);

    void setExtraHints(ExtraHints extraHints);

    void destroy();

    boolean isAdInvalidated();
}
