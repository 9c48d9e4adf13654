// Stand-in for the Audience Network SDK's interstitial cache flags (only named as a type by the project).
package com.facebook.ads;

/**
 * What an interstitial ad caches before display.
 */
public enum CacheFlag {
}
