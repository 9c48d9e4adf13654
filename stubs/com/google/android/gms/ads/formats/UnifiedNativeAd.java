// Stand-in for the Google Mobile Ads SDK's unified native ad (not served): an ad with no content.
package com.google.android.gms.ads.formats;

/**
 * A loaded unified native ad for one ad unit id.
 */
public class UnifiedNativeAd {

    final String adUnitId;

    /**
     * The real class is abstract; this one holds just the unit id.
     */
    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
