// Stand-in for the Audience Network SDK's interstitial ad listener (only named as a type by the project).
package com.facebook.ads;

/**
 * Listener of an interstitial ad.
 */
public interface InterstitialAdListener extends AdListener {
}
