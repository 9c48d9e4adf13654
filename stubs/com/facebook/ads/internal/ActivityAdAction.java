// Stand-in for the Audience Network SDK's activity action: starts a click's intent from the
// current activity.
package com.facebook.ads.internal;

import android.app.Activity;
import android.content.Intent;

/**
 * Built by AdActionFactory when there is a current activity.
 */
public class ActivityAdAction {
    private final Activity activity;

    public ActivityAdAction(AdDataModel adDataModel, Activity activity, int sdkVersion) {
        this.activity = activity;
    }

    public void a(Intent intent) {
        activity.startActivity(intent);
    }
}
