// Stand-in for the Audience Network SDK's rewarded video ad (no ads are served): every call goes
// through the project's internal.ev, which loads and "shows" without network or screen.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ev;

/**
 * A rewarded video ad of one placement. Showing it reports impression, completion and closing.
 */
public class RewardedVideoAd implements Ad {
    private final ev a;

    public RewardedVideoAd(Context context, String placementId) {
        this.a = new ev(context, placementId, this);
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        a.a(listener);
    }

    @Override
    public void loadAd() {
        a.loadAd();
    }

    @Override
    public void loadAdFromBid(String bidPayload) {
        a.loadAdFromBid(bidPayload);
    }

    public boolean isAdLoaded() {
        return a.b();
    }

    /**
     * Returns false when no ad is loaded.
     */
    public boolean show() {
        return a.a();
    }

    @Override
    public void destroy() {
        a.destroy();
    }

    @Override
    public String getPlacementId() {
        return a.getPlacementId();
    }

    @Override
    public void setExtraHints(ExtraHints extraHints) {
        a.setExtraHints(extraHints);
    }

    @Override
    public boolean isAdInvalidated() {
        return a.isAdInvalidated();
    }
}
