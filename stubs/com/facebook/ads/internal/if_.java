// Stand-in for the Audience Network SDK's internal native ad kinds.
package com.facebook.ads.internal;

/**
 * Which public ad an internal native ad backs.
 */
public enum if_ {
    NATIVE_UNKNOWN, NATIVE_BANNER
}
