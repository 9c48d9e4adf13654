// Stand-in for the Audience Network SDK's mapping of an ad's autoplay setting to VideoAutoplayBehavior.
package com.facebook.ads.internal;

import com.facebook.ads.VideoAutoplayBehavior;

/**
 * An ad without an autoplay setting gets DEFAULT.
 */
public class ia {
    public static VideoAutoplayBehavior a(String autoplay) {
        return autoplay == null ? VideoAutoplayBehavior.DEFAULT : VideoAutoplayBehavior.valueOf(autoplay);
    }
}
