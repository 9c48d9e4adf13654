// Stand-in for the Google Mobile Ads SDK's ad request (not served): a request carries nothing here.
package com.google.android.gms.ads;

/**
 * An ad request, built by its Builder.
 */
public class AdRequest {

    /**
     * Builds a request.
     */
    public static class Builder {

        public AdRequest build() {
            // The request is empty here; the real one can carry targeting such as keywords.
            return new AdRequest();
        }
    }
}
