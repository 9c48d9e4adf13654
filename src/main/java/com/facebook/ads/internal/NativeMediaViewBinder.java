/*
 * Attaches a MediaView under a root view, optionally with a nullable list of views to make
 * clickable.
 */
package com.facebook.ads.internal;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.ads.MediaView;

import java.util.List;

public interface NativeMediaViewBinder {
  void registerMediaView(View rootView,
                         MediaView mediaView);

  void registerMediaView(View rootView,
                         MediaView mediaView,
                         @Nullable List<View> clickableViews);
}
