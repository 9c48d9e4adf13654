/*
 * Callback telling whether an ad layout is visible, with that layout, possibly null.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;

import com.facebook.ads.NativeAdLayout;

public interface AdLayoutListener {

    void onLayoutUpdated(boolean isVisible, @Nullable NativeAdLayout layout);

}
