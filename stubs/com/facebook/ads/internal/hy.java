// Stand-in for the Audience Network SDK's internal template attributes: the template colours.
package com.facebook.ads.internal;

import android.graphics.Color;

/**
 * Background (a) and text (b) colour of the stand-in's templates.
 */
public class hy {
    public final int a = Color.WHITE;
    public final int b = Color.BLACK;
}
