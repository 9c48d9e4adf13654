// Stand-in for the Audience Network SDK's view helpers: display density and visibility.
package com.facebook.ads.internal;

import android.content.res.Resources;
import android.view.View;

/**
 * density is read from the system display metrics when the class loads; it can be changed.
 */
public class ViewUtils {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
