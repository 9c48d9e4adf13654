// Stand-in for the Audience Network SDK's native ad layout measurer base (en builds on it).
package com.facebook.ads.internal;

import com.facebook.ads.NativeAdLayout;

/**
 * a measures the layout as a plain FrameLayout; b sets its measured size. The layout attaches
 * itself through e.
 */
public class ef implements cr {
    private NativeAdLayout adLayout;

    public void e(NativeAdLayout adLayout) {
        this.adLayout = adLayout;
    }

    @Override
    public void a(int widthMeasureSpec, int heightMeasureSpec) {
        adLayout.measureAsFrame(widthMeasureSpec, heightMeasureSpec);
    }

    public void b(int width, int height) {
        adLayout.setMeasuredSize(width, height);
    }
}
