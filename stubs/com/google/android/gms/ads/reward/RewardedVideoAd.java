// Stand-in for the Google Mobile Ads SDK's rewarded video ad (not served): loads at once, "plays" at once.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

/**
 * A load reports loaded on the main looper; a show reports opened, started, completed, rewarded
 * and closed, in that order, on the main looper.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** Sets the listener. */
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads a video for the ad unit id; nothing is fetched. */
    public void loadAd(String adUnitId, com.google.android.gms.ads.AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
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
        // This stub runs all five callbacks in one main-looper turn and always grants the reward.
        // In the real SDK they follow the user's viewing and closing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                    listener.onRewardedVideoCompleted();
                    listener.onRewarded(new RewardItem());
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }
}
