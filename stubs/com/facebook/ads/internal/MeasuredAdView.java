// Stand-in for the Audience Network SDK's measured ad view: an ad component that lays out the
// ContainerView attached to it.
package com.facebook.ads.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Size, children, visibility, removal and position go to the attached container view. The
 * owner given with it is not used by the stand-in.
 */
public abstract class MeasuredAdView implements ViewContainerListener {
    private ContainerView a;

    @Override
    public void attachView(ContainerView container, ViewLayoutManager viewOwner) {
        this.a = container;
    }

    @Override
    public void setSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void addView(View child, int index) {
        a.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        a.addView(child, index, params);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        a.setLayoutParams(params);
    }

    @Override
    public void setVisible(boolean visible) {
        a.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {
        a.removeAllViews();
    }

    @Override
    public void remove() {
        ViewParent parent = a.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(a);
        }
    }

    @Override
    public void setPosition(int x, int y) {
        a.setX(x);
        a.setY(y);
    }
}
