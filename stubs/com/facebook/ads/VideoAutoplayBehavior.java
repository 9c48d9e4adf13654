// Stand-in for the Audience Network SDK's video autoplay behavior: the stand-in's ads set none.
package com.facebook.ads;

/**
 * Whether a native ad's video plays by itself.
 */
public enum VideoAutoplayBehavior {
    /**
     * Only DEFAULT here; the SDK's enum also has ON and OFF.
     */
    DEFAULT
}
