/*
 * UI-thread layout operations on a managed view: sizing, adding a child at an index, layout
 * params, visibility, x and y position, reset and removal.
 */
package com.facebook.ads.internal;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

@UiThread
public interface ViewLayoutManager {
  void setSize(int width, int height);

  void addView(View child, int index);

  void addView(View child, int index, ViewGroup.LayoutParams params);

  void setLayoutParams(ViewGroup.LayoutParams params);

  void setVisible(boolean visible);

  public void reset();

  public void remove();

  public void setPosition(int x, int y);
}
