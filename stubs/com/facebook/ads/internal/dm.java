// Stand-in for the Audience Network SDK's native ad layout helper interface (done by en).
package com.facebook.ads.internal;

import com.facebook.ads.NativeAdLayout;

/**
 * Attached to a layout (a), bounds its width (a(int) minimum, b(int) maximum) and gives its measurer.
 */
public interface dm {
    void a(NativeAdLayout adLayout);

    void a(int minWidth);

    void b(int maxWidth);

    cr a();
}
