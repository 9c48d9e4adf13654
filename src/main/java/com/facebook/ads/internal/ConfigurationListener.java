/*
 * Notified on the UI thread when the device configuration changes.
 */
package com.facebook.ads.internal;

import android.content.res.Configuration;
import android.support.annotation.UiThread;

@UiThread
public interface ConfigurationListener {
    void onConfigurationChanged(Configuration config);
}
