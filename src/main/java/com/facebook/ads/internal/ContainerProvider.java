package com.facebook.ads.internal;

import android.support.annotation.au;

/**
 * Gives access to the container that views are attached to.
 */
@au
public interface ContainerProvider {
  public ViewContainerListener getContainer();
}
