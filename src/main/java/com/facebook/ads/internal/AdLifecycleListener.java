/*
 * Receives Activity-style lifecycle, configuration, saved-state and back-press events on the UI
 * thread so an ad can follow its host screen.
 */
package com.facebook.ads.internal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.UiThread;

@UiThread
public interface AdLifecycleListener {
    void onCreate(final Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration config);

    void onSaveInstanceState(Bundle outState);

    void onBackPressed();
}
