// Stand-in for the Audience Network SDK's native ad layout measurer (what dm.a() gives).
package com.facebook.ads.internal;

/**
 * Measures a native ad layout for its onMeasure.
 */
public interface cr {
    void a(int widthMeasureSpec, int heightMeasureSpec);
}
