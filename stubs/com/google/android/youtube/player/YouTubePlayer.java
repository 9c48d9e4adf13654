// Stand-in for the YouTube Android Player API (not served): the player and its listener types.
package com.google.android.youtube.player;

/**
 * A player handed out by YouTubePlayerView.initialize. State changes take effect at once; reports reach the
 * listeners set at the time they run, posted on the main looper.
 */
public interface YouTubePlayer {

    /** Loads the video and plays it: reports loading, loaded, video started, then playing. */
    void loadVideo(String videoId);

    /** Plays: reports playing, unless already playing. */
    void play();

    /** Pauses: reports paused, if playing. */
    void pause();

    /** Enters or leaves full screen and reports it to the full-screen listener. */
    void setFullscreen(boolean fullscreen);

    /** Sets the player state listener. */
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Sets the playback listener. */
    void setPlaybackEventListener(PlaybackEventListener listener);

    /** Sets the full-screen listener. */
    void setOnFullscreenListener(OnFullscreenListener listener);

    /**
     * What gives out players (the player view).
     */
    interface Provider {
    }

    /**
     * Told of the player's set-up.
     */
    interface OnInitializedListener {

        /** The player is ready. */
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        /** The player could not be set up. */
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    /**
     * Told of playback: playing, paused, stopped, buffering and seeks.
     */
    interface PlaybackEventListener {

        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /**
     * Told of the player state: loading, loaded, error, ad started, video started and video
     * ended.
     */
    interface PlayerStateChangeListener {

        void onLoading();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();
    }

    /**
     * Told when full screen is entered (true) or left (false).
     */
    interface OnFullscreenListener {

        void onFullscreen(boolean fullscreen);
    }

    /**
     * Why playback failed; the stand-in never fails, so none is listed.
     */
    enum ErrorReason {
    }
}
