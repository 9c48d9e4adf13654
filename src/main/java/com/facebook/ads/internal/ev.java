package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.ExtraHints;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

@android.support.annotation.UiThread
public class ev implements dw {

    private final RewardedVideoAd c;
    private final cc a;
    private final cb b;

    public ev(Context context, String placementId, RewardedVideoAd rewardedVideoAd) {
        this.c = rewardedVideoAd;
        // cc receives the application context, not the context passed in.
        this.a = new cc(context.getApplicationContext(), placementId, this.c);
        this.b = new cb(a);
    }

    @Override
    public void setExtraHints(ExtraHints extraHints) {
        // Each call overwrites both fields on cc.
        a.d = extraHints.getHints();
        a.e = extraHints.getMediationData();
    }

    @Override
    public void loadAd() {
        // A null bid means a load without one. loadAd and loadAdFromBid both pass true for the
        // flag.
        b(null, true);
    }

    @Override
    public void a(boolean loadFlag) {
        b(null, loadFlag);
    }

    @Override
    public void loadAdFromBid(String bid) {
        b(bid, true);
    }

    @Override
    public void a(String bid, boolean loadFlag) {
        b(bid, loadFlag);
    }

    @Override
    public boolean isAdInvalidated() {
        return b.g();
    }

    private void b(String bid, boolean loadFlag) {
        b.a(c, bid, loadFlag);
    }

    @Override
    public boolean a() {
        // -1 is the position used when none is given.
        return a(-1);
    }

    @Override
    public boolean a(int position) {
        return b.a(c, position);
    }

    @Override
    public void a(RewardedVideoAdListener adListener) {
        a.c = adListener;
    }

    @Override
    public void destroy() {
        b.d();
    }

    @Override
    public boolean b() {
        return b.f();
    }

    @Override
    public String getPlacementId() {
        return a.b;
    }

    @Override
    public void a(RewardData rewardData) {
        b.a(rewardData);
    }

    @Override
    public int c() {
        return a.i;
    }

    /**
     * The garbage collector decides when this runs, and it may never run, so it does not replace
     * destroy().
     */
    @Override
    protected void finalize() {
        b.e();
    }
}
