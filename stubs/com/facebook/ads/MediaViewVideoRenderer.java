// Stand-in for the Audience Network SDK's media view video renderer (only named as a type by the project).
package com.facebook.ads;

/**
 * Renders the video of a media view.
 */
public class MediaViewVideoRenderer {
}
