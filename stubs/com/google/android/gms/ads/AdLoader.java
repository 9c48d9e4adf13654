// Stand-in for the Google Mobile Ads SDK's native ad loader (not served): loads unified native ads at once.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads a unified native ad for one ad unit id and hands it to the listener on the main looper.
 */
public class AdLoader {

    /** Receives each loaded unified native ad. */
    public interface Listener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String adUnitId;
    private final Listener listener;

    public AdLoader(String adUnitId, Listener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub always hands over an empty ad on the next main-looper turn, unlike the
                // real loader, which fetches one and can fail.
                listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId));
            }
        });
    }
}
