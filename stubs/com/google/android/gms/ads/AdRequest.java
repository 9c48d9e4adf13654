// Stand-in for the Google Mobile Ads SDK's ad request (not served): a request carries nothing here.
package com.google.android.gms.ads;

/**
 * An ad request, built by its builder a_2.
 */
public class c_2 {

    /**
     * Builds a request; a() builds it.
     */
    public static class a_2 {

        public c_2 a() {
            return new c_2();
        }
    }
}
