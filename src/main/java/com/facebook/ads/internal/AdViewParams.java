/*
 * Records the arguments of one of the four standard Android view constructors so that a view can
 * be built later the same way. The type field says which constructor shape was used, and the
 * unused values stay null or zero.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.support.annotation.UiThread;
import android.util.AttributeSet;

@UiThread
public class AdViewParams {

    /**
     * 0 means context only, 1 adds the attribute set, 2 adds defStyleAttr and 3 adds defStyleRes.
     * Readers pick the matching constructor from it.
     */
    private final int type;
    private final Context context;
    private final AttributeSet attributeSet;
    /**
     * Zero whenever type is below 2.
     */
    private final int defStyleAttr;
    /**
     * Zero unless type is 3.
     */
    private final int defStyleRes;

    public AdViewParams(Context context) {
        this.type = 0;
        this.context = context;
        // The attribute set is null only for type 0.
        this.attributeSet = null;
        this.defStyleAttr = 0;
        this.defStyleRes = 0;
    }

    public AdViewParams(Context context, AttributeSet attributeSet) {
        this.type = 1;
        this.context = context;
        this.attributeSet = attributeSet;
        this.defStyleAttr = 0;
        this.defStyleRes = 0;
    }

    public AdViewParams(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this.type = 2;
        this.context = context;
        this.attributeSet = attributeSet;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = 0;
    }

    public AdViewParams(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        this.type = 3;
        this.context = context;
        this.attributeSet = attributeSet;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public int getType() {
        return type;
    }

    public AttributeSet getAttributeSet() {
        return attributeSet;
    }

    public int getDefStyleAttr() {
        return defStyleAttr;
    }

    public int getDefStyleRes() {
        return defStyleRes;
    }

    public Context getContext() {
        return context;
    }
}
