// Stand-in for the Audience Network SDK's internal rewarded video ad interface (done by ev).
package com.facebook.ads.internal;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Load with a flag (a(boolean), a(String, boolean)), show (a(), a(int) at a position), listener,
 * loaded state (b), reward data and the video's duration (c).
 */
public interface dw extends Ad {
    void a(boolean loadFlag);

    void a(String bid, boolean loadFlag);

    boolean a();

    boolean a(int position);

    void a(RewardedVideoAdListener adListener);

    boolean b();

    void a(RewardData rewardData);

    int c();
}
