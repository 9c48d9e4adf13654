// Stand-in for the Audience Network SDK's native ad template: fills a NativeAdLayout with a plain
// placeholder (options row, title, body, image, call to action) and registers it through the NativeAd.
package com.facebook.ads.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

/**
 * The template binder of NativeAdView; as the layout's helper (en) it also bounds its width.
 */
public class el extends en {

    public void a(NativeAdLayout adLayout, Context context, NativeAd nativeAd, hy attributes) {
        AdDataModel data = ((ht) nativeAd.getInternalNativeAd()).getAdData();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(attributes.backgroundColor);
        column.addView(new AdOptionsView(context, nativeAd, adLayout));
        column.addView(b(context, data.title, attributes.textColor, 16));
        column.addView(b(context, data.body, attributes.textColor, 14));
        MediaView mediaView = new MediaView(context);
        column.addView(mediaView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (120 * lg.b)));
        column.addView(b(context, data.callToAction, attributes.textColor, 14));
        adLayout.addView(column);
        nativeAd.registerViewForInteraction(adLayout, mediaView);
    }

    /**
     * A template text of the given size in sp.
     */
    static TextView b(Context context, String text, int color, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (4 * lg.b);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
