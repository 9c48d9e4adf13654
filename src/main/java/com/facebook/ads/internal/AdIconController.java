/*
 * UI-thread control of an ad's icon colour, size and visibility, plus a container.
 */
package com.facebook.ads.internal;

import android.support.annotation.UiThread;

@UiThread
public interface AdIconController extends ContainerProvider {
    void setIconColor(int color);

    void setIconSize(int size);

    void setIconHidden(boolean isHidden);
}
