// Stand-in for the Audience Network SDK's legacy ad media (only named as a type by the project).
package com.facebook.ads.internal;

/**
 * The deprecated media of a native ad.
 */
public class AdMediaLegacy {
}
