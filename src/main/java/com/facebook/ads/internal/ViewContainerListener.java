/*
 * A layout manager that can also attach a container view for another manager that owns it.
 */
package com.facebook.ads.internal;

import android.support.annotation.UiThread;

@UiThread
public interface ViewContainerListener extends ViewLayoutManager {
  public void attachView(ContainerView container, ViewLayoutManager viewOwner);
}
