// Stand-in for the Google Mobile Ads SDK's entry point (not served): initialising and the rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Initialises the ads with the app id and hands out rewarded video ads. Nothing is fetched.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
        // This stub only logs; the real call starts the SDK.
        Log.d("Ads", "initialised for app id " + appId);
    }

    /** A new rewarded video ad for this context. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
