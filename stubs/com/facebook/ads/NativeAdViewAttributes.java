// Stand-in for the Audience Network SDK's template attributes: holds the internal ones (internal.hy).
package com.facebook.ads;

import com.facebook.ads.internal.hy;

/**
 * Colours of a native ad template.
 */
public class NativeAdViewAttributes {
    /**
     * No colour setters exist here, unlike the SDK's class, which sets the template's colours
     * through them.
     */
    private final hy internalAttributes = new hy();

    public hy getInternalAttributes() {
        return internalAttributes;
    }
}
