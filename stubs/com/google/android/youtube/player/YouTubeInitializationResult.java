// Stand-in for the YouTube Android Player API (not served): why a player could not be set up.
package com.google.android.youtube.player;

/**
 * The set-up failure reason; the stand-in's set-up never fails, so none is listed.
 */
public enum YouTubeInitializationResult {
}
