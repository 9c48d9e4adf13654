/*
 * UI-thread ad contract that adds an AdListener to Ad and redeclares the extra-hints and
 * configuration-change methods it inherits from its two parents.
 */
package com.facebook.ads.internal;

import android.content.res.Configuration;
import android.support.annotation.UiThread;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;
import com.facebook.ads.ExtraHints;

@UiThread
public interface InternalAd extends Ad, ConfigurationListener {
    void setAdListener(final AdListener adListener);

    @Override
    void setExtraHints(ExtraHints extraHints);

    @Override
    void onConfigurationChanged(Configuration config);
}
