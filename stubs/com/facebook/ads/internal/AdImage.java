// Stand-in for the Audience Network SDK's ad image: only its URL (the stand-in downloads nothing).
package com.facebook.ads.internal;

/**
 * An image of an ad, by URL (a).
 */
public class AdImage {
    private final String a;

    public AdImage(String url) {
        this.a = url;
    }

    public String a() {
        return a;
    }
}
