// Stand-in for the Audience Network SDK's native ad layout: a FrameLayout whose measuring goes
// through the project's min/max width helper internal.en (or a template binder built on it).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.internal.en;

/**
 * The root view of a native ad. Its width can be bounded with setMinWidth and setMaxWidth.
 */
public class NativeAdLayout extends FrameLayout {
    private final en helper;

    public NativeAdLayout(Context context) {
        this(context, new en());
    }

    /**
     * The helper is attached to this layout here; templates pass their binder, which is one.
     */
    public NativeAdLayout(Context context, en helper) {
        super(context);
        this.helper = helper;
        helper.a(this);
        helper.e(this);
    }

    public void setMinWidth(int minWidth) {
        helper.a(minWidth);
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        helper.b(maxWidth);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        helper.a().a(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures as a plain FrameLayout (the helper's first step).
     */
    public void measureAsFrame(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the size the helper settled on.
     */
    public void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }
}
