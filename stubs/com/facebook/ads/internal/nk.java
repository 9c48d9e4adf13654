// Stand-in for the Audience Network SDK's full-size ad view that en lays over a native ad layout
// (nothing in the project makes one).
package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;

/**
 * A view that covers a native ad layout.
 */
public class nk extends View {
    public nk(Context context) {
        super(context);
    }
}
