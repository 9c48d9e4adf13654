// Stand-in for the Audience Network SDK's rewarded video ad (no ads are served): every call goes
// through the project's internal.ev, which loads and "shows" without network or screen.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ev;

/**
 * A rewarded video ad of one placement. Showing it reports impression, completion and closing.
 */
public class RewardedVideoAd implements Ad {
    private final ev internalAd;

    public RewardedVideoAd(Context context, String placementId) {
        this.internalAd = new ev(context, placementId, this);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        internalAd.a(listener);
    }

    @Override
    public void loadAd() {
        internalAd.loadAd();
    }

    @Override
    public void loadAdFromBid(String bidPayload) {
        internalAd.loadAdFromBid(bidPayload);
    }

    public boolean isAdLoaded() {
        return internalAd.b();
    }

    /**
     * Returns false when no ad is loaded.
     */
    public boolean show() {
        return internalAd.a();
    }

    @Override
    public void destroy() {
        internalAd.destroy();
    }

    @Override
    public String getPlacementId() {
        return internalAd.getPlacementId();
    }

    @Override
    public void setExtraHints(ExtraHints extraHints) {
        internalAd.setExtraHints(extraHints);
    }

    @Override
    public boolean isAdInvalidated() {
        return internalAd.isAdInvalidated();
    }
}
