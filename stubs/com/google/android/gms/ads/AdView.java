// Stand-in for the Google Mobile Ads SDK's banner view (not served): shows a plain "Ad" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner for one ad unit id. A load shows the "Ad" label on the main looper; its content
 * description names the ad unit id.
 */
public class AdView extends FrameLayout {

    private final String adUnitId;

    public AdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub always shows a text label and reports to no listener, unlike the real
                // banner, which fetches an ad and can fail to load.
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                removeAllViews();
                addView(label);
                setContentDescription("Ad " + adUnitId);
            }
        });
    }
}
