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
    private ContainerView container;

    @Override
    public void attachView(ContainerView container, ViewLayoutManager viewOwner) {
        this.container = container;
    }

    @Override
    public void setSize(int width, int height) {
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    @Override
    public void addView(View child, int index) {
        container.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        container.addView(child, index, params);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        container.setLayoutParams(params);
    }

    @Override
    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {
        container.removeAllViews();
    }

    @Override
    public void remove() {
        ViewParent parent = container.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(container);
        }
    }

    @Override
    public void setPosition(int x, int y) {
        container.setX(x);
        container.setY(y);
    }
}
