// Stand-in for the Audience Network SDK's ad options view: filled by the project's AdChoicesView2.
package com.facebook.ads;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.AdChoicesView2;
import com.facebook.ads.internal.AdIconController;
import com.facebook.ads.internal.ContainerView;

/**
 * The row of ad option icons of a native ad. A click on it opens the ad's options.
 */
public class AdOptionsView extends ContainerView {
    private final AdIconController a;

    public AdOptionsView(Context context, NativeAdBase nativeAd, @Nullable NativeAdLayout layout) {
        super(context);
        this.a = new AdChoicesView2(context, nativeAd, layout, this);
        a.getContainer().attachView(this, null);
    }

    public AdOptionsView(Context context, NativeAdBase nativeAd, @Nullable NativeAdLayout layout,
                         Orientation orientation, int iconSizeDp) {
        super(context);
        this.a = new AdChoicesView2(context, nativeAd, layout, orientation, iconSizeDp, this);
        a.getContainer().attachView(this, null);
    }

    public void setIconColor(int color) {
        a.setIconColor(color);
    }

    public void setIconSizeDp(int iconSizeDp) {
        a.setIconSize(iconSizeDp);
    }

    public void setIconHidden(boolean isHidden) {
        a.setIconHidden(isHidden);
    }

    /**
     * How the icons are lined up.
     */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
