package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;

public class en extends ef implements dm {

    private NativeAdLayout adLayout;

    @Nullable
    private View overlayView;

    // minimum and maximum width; a maximum of 0 leaves the width unbounded
    private int minWidth = 0;
    private int maxWidth = 0;

    @Override
    public void a(NativeAdLayout adLayout) {
        this.adLayout = adLayout;
    }

    /**
     * adLayout must already be set through a(NativeAdLayout), or adding here and removing in c()
     * fail. The added view fills the layout.
     */
    public void a(nk adView) {
        this.overlayView = adView;
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lg.a(this.adLayout);
        this.adLayout.addView(this.overlayView);
    }

    public void c() {
        lg.a(this.adLayout);
        this.adLayout.removeView(this.overlayView);
        this.overlayView = null;
    }

    @Override
    public void a(int minWidth) {
        this.minWidth = minWidth;
    }

    @Override
    public void b(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void a(int widthMeasureSpec, int heightMeasureSpec) {
        super.a(widthMeasureSpec, heightMeasureSpec);
        // The maximum is checked before the minimum, so a minimum above the maximum ends at the
        // maximum. Example: with minWidth=300, maxWidth=200 and a measured width of 250, the
        // width becomes 200.
        if (maxWidth > 0 && adLayout.getMeasuredWidth() > maxWidth) {
            b(maxWidth, adLayout.getMeasuredHeight());
        } else if (adLayout.getMeasuredWidth() < minWidth) {
            b(minWidth, adLayout.getMeasuredHeight());
        }
    }

    @Override
    public cr a() {
        return this;
    }
}
