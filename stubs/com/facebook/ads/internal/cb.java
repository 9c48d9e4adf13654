// Stand-in for the Audience Network SDK's rewarded video ad controller (no ads are served): a load
// reports loaded, a show reports impression, completion and closing, all on the main looper.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;

/**
 * Loaded state (f), destroyed state (g), load (a with bid), show (a with position), destroy (d)
 * and release (e). The bid, load flag, position and reward data change nothing in the stand-in.
 */
public class cb {
    private final cc a;
    private final Handler b = new Handler(Looper.getMainLooper());
    private boolean c;
    private boolean h;

    public cb(cc state) {
        this.a = state;
    }

    public void a(final RewardedVideoAd ad, String bid, boolean loadFlag) {
        b.post(new Runnable() {
            @Override
            public void run() {
                c = true;
                if (a.c != null) {
                    a.c.onAdLoaded(ad);
                }
            }
        });
    }

    /**
     * Returns false when no ad is loaded; a shown ad is no longer loaded.
     */
    public boolean a(final RewardedVideoAd ad, int position) {
        if (!c) {
            return false;
        }
        c = false;
        b.post(new Runnable() {
            @Override
            public void run() {
                if (a.c != null) {
                    a.c.onLoggingImpression(ad);
                    a.c.onRewardedVideoCompleted();
                    a.c.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }

    public void a(RewardData rewardData) {
    }

    public void d() {
        a.c = null;
        c = false;
        h = true;
    }

    public void e() {
        d();
    }

    public boolean f() {
        return c;
    }

    public boolean g() {
        return h;
    }
}
