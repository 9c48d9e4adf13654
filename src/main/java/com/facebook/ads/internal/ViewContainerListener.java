package com.facebook.ads.internal;

import android.support.annotation.au;

/**
 * A layout manager that can also attach a view, with its owner, into a container.
 */
@au
public interface ViewContainerListener extends ViewLayoutManager {
  public void attachView(ContainerView container, ViewLayoutManager viewOwner);
}
