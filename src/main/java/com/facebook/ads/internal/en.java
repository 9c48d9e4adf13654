package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;

public class en extends ef implements dm {

    private NativeAdLayout d;

    @Nullable
    private View a;

    // minimum and maximum width; a maximum of 0 leaves the width unbounded
    private int b = 0;
    private int c = 0;

    @Override
    public void a(NativeAdLayout adLayout) {
        this.d = adLayout;
    }

    /**
     * d must already be set through a(NativeAdLayout), or adding here and removing in c() fail.
     * The added view fills the layout.
     */
    public void a(nk adView) {
        this.a = adView;
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lg.a(this.d);
        this.d.addView(this.a);
    }

    public void c() {
        lg.a(this.d);
        this.d.removeView(this.a);
        this.a = null;
    }

    @Override
    public void a(int minWidth) {
        this.b = minWidth;
    }

    @Override
    public void b(int maxWidth) {
        this.c = maxWidth;
    }

    @Override
    public void a(int widthMeasureSpec, int heightMeasureSpec) {
        super.a(widthMeasureSpec, heightMeasureSpec);
        // The maximum is checked before the minimum, so a minimum above the maximum ends at the
        // maximum. Example: with b=300, c=200 and a measured width of 250, the width becomes 200.
        if (c > 0 && d.getMeasuredWidth() > c) {
            b(c, d.getMeasuredHeight());
        } else if (d.getMeasuredWidth() < b) {
            b(b, d.getMeasuredHeight());
        }
    }

    @Override
    public cr a() {
        return this;
    }
}
