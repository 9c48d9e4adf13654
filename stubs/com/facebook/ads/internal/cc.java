// Stand-in for the Audience Network SDK's rewarded video ad state: placement, listener, hints.
package com.facebook.ads.internal;

import android.content.Context;

import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * b placement id, c listener, d hints, e mediation data, i the video's duration in ms
 * (the stand-in plays no video: 0). The ad itself is handed to each cb call instead.
 */
public class cc {
    final String b;
    RewardedVideoAdListener c;
    String d;
    String e;
    int i;

    public cc(Context context, String placementId, RewardedVideoAd rewardedVideoAd) {
        this.b = placementId;
    }
}
