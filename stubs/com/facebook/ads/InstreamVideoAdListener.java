// Stand-in for the Audience Network SDK's in-stream video ad listener (only named as a type by the project).
package com.facebook.ads;

/**
 * Listener of an in-stream video ad.
 */
public interface InstreamVideoAdListener extends AdListener {
}
