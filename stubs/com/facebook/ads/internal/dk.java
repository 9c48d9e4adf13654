// Stand-in for the Audience Network SDK's internal native ad interface (what binders are given).
package com.facebook.ads.internal;

/**
 * An internal native ad that is told which kind of native ad it backs.
 */
public interface dk {
    void a(if_ nativeAdType);
}
