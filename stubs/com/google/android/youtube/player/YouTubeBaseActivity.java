// Stand-in for the YouTube Android Player API (not served): the base activity of a screen that
// holds a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * A plain activity.
 */
public class YouTubeBaseActivity extends Activity {
}
