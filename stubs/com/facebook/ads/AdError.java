// Stand-in for the Audience Network SDK's ad error (the plain stand-in's loads do not fail).
package com.facebook.ads;

/**
 * Why an ad failed.
 */
public class AdError {
}
