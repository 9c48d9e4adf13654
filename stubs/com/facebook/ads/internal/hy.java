// Stand-in for the Audience Network SDK's internal template attributes: the template colours.
package com.facebook.ads.internal;

import android.graphics.Color;

/**
 * Background and text colour of the stand-in's templates.
 */
public class hy {
    public final int backgroundColor = Color.WHITE;
    public final int textColor = Color.BLACK;
}
