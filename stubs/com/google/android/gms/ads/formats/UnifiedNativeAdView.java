// Stand-in for the Google Mobile Ads SDK's unified native ad view (not served): shows a plain "Ad" placeholder.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The root of a native ad layout. Setting an ad adds the "Ad" label over the layout's own views;
 * its content description names the ad unit id.
 */
public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        // Each call adds another label, so labels pile up; the real view adds no views and only
        // registers the ad.
        addView(label);
        setContentDescription("Ad " + ad.adUnitId);
    }
}
