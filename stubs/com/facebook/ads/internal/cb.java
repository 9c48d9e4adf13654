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
    private final cc state;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean destroyed;

    public cb(cc state) {
        this.state = state;
    }

    public void a(final RewardedVideoAd ad, String bid, boolean loadFlag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (state.c != null) {
                    state.c.onAdLoaded(ad);
                }
            }
        });
    }

    /**
     * Returns false when no ad is loaded; a shown ad is no longer loaded.
     */
    public boolean a(final RewardedVideoAd ad, int position) {
        if (!loaded) {
            return false;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state.c != null) {
                    state.c.onLoggingImpression(ad);
                    state.c.onRewardedVideoCompleted();
                    state.c.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }

    public void a(RewardData rewardData) {
    }

    public void d() {
        state.c = null;
        loaded = false;
        destroyed = true;
    }

    public void e() {
        d();
    }

    public boolean f() {
        return loaded;
    }

    public boolean g() {
        return destroyed;
    }
}
