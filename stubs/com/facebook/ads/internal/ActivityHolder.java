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
    private static WeakReference<Activity> a = new WeakReference<>(null);
    private static boolean b;

    @Nullable
    public static Activity getCurrentActivity() {
        return a.get();
    }

    public static void a(Context context) {
        if (context instanceof Activity) {
            a = new WeakReference<>((Activity) context);
        }
        if (b) {
            return;
        }
        b = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        a = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (a.get() == activity) {
                            a.clear();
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
