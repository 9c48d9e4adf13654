/*
 * Fronts a RewardedVideoAd by keeping a shared cc state and a cb controller built over that same
 * state. Setters write straight into state fields, while loading, showing, invalidation checks and
 * destruction go to the controller. Finalization calls controller.e(), separate from destroy().
 */
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.ExtraHints;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

@android.support.annotation.UiThread
public class ev implements dw {

    private final RewardedVideoAd rewardedVideoAd;
    private final cc state;
    private final cb controller;

    public ev(Context context, String placementId, RewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
        // Stores the application context rather than the caller's context.
        this.state = new cc(context.getApplicationContext(), placementId, this.rewardedVideoAd);
        // The controller shares this cc instance, so later writes to its fields are seen through
        // it.
        this.controller = new cb(state);
    }

    @Override
    public void setExtraHints(ExtraHints extraHints) {
        // Each call replaces both hints and mediation data from the previous call.
        state.d = extraHints.getHints();
        state.e = extraHints.getMediationData();
    }

    @Override
    public void loadAd() {
        // The four load entry points differ only in bid, null or given, and the flag, defaulting
        // to true.
        load(null, true);
    }

    @Override
    public void a(boolean loadFlag) {
        load(null, loadFlag);
    }

    @Override
    public void loadAdFromBid(String bid) {
        load(bid, true);
    }

    @Override
    public void a(String bid, boolean loadFlag) {
        load(bid, loadFlag);
    }

    @Override
    public boolean isAdInvalidated() {
        return controller.g();
    }

    private void load(String bid, boolean loadFlag) {
        controller.a(rewardedVideoAd, bid, loadFlag);
    }

    @Override
    public boolean a() {
        // Forwards a position of -1 to the controller's show call.
        return a(-1);
    }

    @Override
    public boolean a(int position) {
        return controller.a(rewardedVideoAd, position);
    }

    @Override
    public void a(RewardedVideoAdListener adListener) {
        // Replaces any listener set earlier.
        state.c = adListener;
    }

    @Override
    public void destroy() {
        controller.d();
    }

    @Override
    public boolean b() {
        return controller.f();
    }

    @Override
    public String getPlacementId() {
        return state.b;
    }

    @Override
    public void a(RewardData rewardData) {
        controller.a(rewardData);
    }

    @Override
    public int c() {
        return state.i;
    }

    @Override
    protected void finalize() {
        // Runs when the garbage collector reclaims this object, apart from destroy(), which calls
        // d().
        controller.e();
    }
}
