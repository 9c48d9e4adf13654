// Stand-in for the YouTube Android Player API (not served): the player view. Nothing is streamed;
// the view shows which video the player holds and whether it is playing.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A frame whose initialize(key, listener) hands the listener a player, on the main looper.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView stateText;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Sets up a player with the developer key and hands it to the listener.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        final Player player = new Player();
        main.post(new Runnable() {
            @Override
            public void run() {
                // This stub always succeeds with wasRestored false and ignores the developer key,
                // unlike the real view, which can report a failure, for example when the YouTube
                // app is missing.
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    /**
     * The player shown in this view.
     */
    private class Player implements YouTubePlayer {

        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private OnFullscreenListener fullscreenListener;
        private String videoId;
        private boolean playing;

        @Override
        public void loadVideo(final String id) {
            videoId = id;
            playing = true;
            show();
            // This stub streams nothing and sends all four reports in one turn; the real player
            // reports loading and loaded as it fetches, and may report an ad or an error instead.
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(id);
                        stateListener.onVideoStarted();
                    }
                    if (playbackListener != null) {
                        playbackListener.onPlaying();
                    }
                }
            });
        }

        @Override
        public void play() {
            if (playing) {
                return;
            }
            playing = true;
            show();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) {
                        playbackListener.onPlaying();
                    }
                }
            });
        }

        @Override
        public void pause() {
            if (!playing) {
                return;
            }
            playing = false;
            show();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) {
                        playbackListener.onPaused();
                    }
                }
            });
        }

        @Override
        public void setFullscreen(final boolean fullscreen) {
            // This stub only reports the request and leaves the layout as it is; the real player
            // really enters or leaves full screen.
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (fullscreenListener != null) {
                        fullscreenListener.onFullscreen(fullscreen);
                    }
                }
            });
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        private void show() {
            stateText.setText((playing ? "Playing video " : "Paused video ") + videoId);
        }
    }
}
