// Stand-in for the Google Mobile Ads SDK's rewarded video ad (not served): loads at once, "plays" at once.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

/**
 * A load reports loaded on the main looper; a show reports opened, started, completed, rewarded
 * and closed, in that order, on the main looper.
 */
public class b_2 {

    private c_2 listener;
    private boolean loaded;

    /** Sets the listener. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Loads a video for the ad unit id; nothing is fetched. */
    public void a(String adUnitId, com.google.android.gms.ads.c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    /** Whether a loaded video is waiting to be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded video; a video shows once. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                    listener.c();
                    listener.f();
                    listener.a(new a_2());
                    listener.d();
                }
            }
        });
    }
}
