/*
 * Supplies, on the UI thread, a ViewContainerListener that places and lays out views.
 */
package com.facebook.ads.internal;

import android.support.annotation.UiThread;

@UiThread
public interface ContainerProvider {
  public ViewContainerListener getContainer();
}
