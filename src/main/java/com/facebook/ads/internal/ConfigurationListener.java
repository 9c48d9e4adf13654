package com.facebook.ads.internal;

import android.content.res.Configuration;
import android.support.annotation.au;

/**
 * Receives device configuration changes, such as rotation.
 */
@au
public interface ConfigurationListener {
    void onConfigurationChanged(Configuration config);
}
