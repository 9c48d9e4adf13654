// Stand-in for the Audience Network SDK's ad image: only its URL (the stand-in downloads nothing).
package com.facebook.ads.internal;

/**
 * An image of an ad, by URL (read with a()).
 */
public class AdImage {
    private final String url;

    public AdImage(String url) {
        this.url = url;
    }

    public String a() {
        return url;
    }
}
