// Stand-in for the Google Mobile Ads SDK's interstitial ad (not served): loads at once, shows a plain ad screen.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * A load reports loaded on the main looper; showing opens AdActivity, which reports opened,
 * clicked / left application, and closed to the listener.
 */
public class InterstitialAd {

    /** The interstitial that AdActivity is showing. */
    static InterstitialAd showing;

    private final Context context;
    AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id; the stand-in serves the same ad for every unit. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Loads the ad; the listener is read when the load reports, so it may be set after this. */
    public void loadAd(AdRequest request) {
        // This stub never fetches and never fails. It skips the real check that an ad unit id is
        // set before loading, and always reports loaded on the next main-looper turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Sets the listener. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad on the ad screen; an ad shows once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showing = this;
        Intent intent = new Intent(context, AdActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
