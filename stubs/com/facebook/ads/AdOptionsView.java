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
    private final AdIconController iconController;

    public AdOptionsView(Context context, NativeAdBase nativeAd, @Nullable NativeAdLayout layout) {
        super(context);
        this.iconController = new AdChoicesView2(context, nativeAd, layout, this);
        iconController.getContainer().attachView(this, null);
    }

    public AdOptionsView(Context context, NativeAdBase nativeAd, @Nullable NativeAdLayout layout,
                         Orientation orientation, int iconSizeDp) {
        super(context);
        this.iconController = new AdChoicesView2(context, nativeAd, layout, orientation, iconSizeDp, this);
        iconController.getContainer().attachView(this, null);
    }

    public void setIconColor(int color) {
        iconController.setIconColor(color);
    }

    public void setIconSizeDp(int iconSizeDp) {
        iconController.setIconSize(iconSizeDp);
    }

    public void setIconHidden(boolean isHidden) {
        iconController.setIconHidden(isHidden);
    }

    /**
     * How the icons are lined up.
     */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
