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
 * A frame whose a(key, listener) hands the listener a player, on the main looper.
 */
public class YouTubePlayerView extends FrameLayout implements e.h {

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
    public void a(String developerKey, final e.c_2 listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        final Player player = new Player();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(YouTubePlayerView.this, player, false);
            }
        });
    }

    /**
     * The player shown in this view.
     */
    private class Player implements e {

        private e_2 stateListener;
        private d_2 playbackListener;
        private b_2 fullscreenListener;
        private String videoId;
        private boolean playing;

        @Override
        public void b(final String id) {
            videoId = id;
            playing = true;
            show();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.a();
                        stateListener.a(id);
                        stateListener.c();
                    }
                    if (playbackListener != null) {
                        playbackListener.a();
                    }
                }
            });
        }

        @Override
        public void b() {
            if (playing) {
                return;
            }
            playing = true;
            show();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackListener != null) {
                        playbackListener.a();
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
                        playbackListener.b();
                    }
                }
            });
        }

        @Override
        public void a(final boolean fullscreen) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (fullscreenListener != null) {
                        fullscreenListener.a(fullscreen);
                    }
                }
            });
        }

        @Override
        public void a(e_2 listener) {
            stateListener = listener;
        }

        @Override
        public void a(d_2 listener) {
            playbackListener = listener;
        }

        @Override
        public void a(b_2 listener) {
            fullscreenListener = listener;
        }

        private void show() {
            stateText.setText((playing ? "Playing video " : "Paused video ") + videoId);
        }
    }
}
