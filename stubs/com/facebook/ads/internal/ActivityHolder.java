// Stand-in for the Audience Network SDK's current-activity holder: follows the application's
// resumed activity from the first ad on.
package com.facebook.ads.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * a(Context) takes the context when it is an activity and starts following the application's
 * activities (once).
 */
public class ActivityHolder {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static boolean listening;

    @Nullable
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void a(Context context) {
        if (context instanceof Activity) {
            currentActivity = new WeakReference<>((Activity) context);
        }
        if (listening) {
            return;
        }
        listening = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        currentActivity = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (currentActivity.get() == activity) {
                            currentActivity.clear();
                        }
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
    }
}
