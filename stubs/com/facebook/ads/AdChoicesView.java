// Stand-in for the Audience Network SDK's AdChoices view: the ad options row under its older name.
package com.facebook.ads;

import android.content.Context;

/**
 * The ad options row of a native ad, without a layout.
 */
public class AdChoicesView extends AdOptionsView {
    public AdChoicesView(Context context, NativeAdBase nativeAd) {
        super(context, nativeAd, null);
    }
}
