// Stand-in for the YouTube Android Player API (not served): the player and its listener types.
package com.google.android.youtube.player;

/**
 * A player handed out by YouTubePlayerView.a. State changes take effect at once; reports reach the
 * listeners set at the time they run, posted on the main looper.
 */
public interface e {

    /** Loads the video and plays it: reports loading, loaded, video started, then playing. */
    void b(String videoId);

    /** Plays: reports playing, unless already playing. */
    void b();

    /** Pauses: reports paused, if playing. */
    void pause();

    /** Enters or leaves full screen and reports it to the full-screen listener. */
    void a(boolean fullscreen);

    /** Sets the player state listener. */
    void a(e_2 listener);

    /** Sets the playback listener. */
    void a(d_2 listener);

    /** Sets the full-screen listener. */
    void a(b_2 listener);

    /**
     * What gives out players (the player view).
     */
    interface h {
    }

    /**
     * Told of the player's set-up.
     */
    interface c_2 {

        /** The player is ready. */
        void a(h provider, e player, boolean wasRestored);

        /** The player could not be set up. */
        void a(h provider, com.google.android.youtube.player.c_2 result);
    }

    /**
     * Told of playback: a() playing, b() paused, c() stopped, a(boolean) buffering, a(int) seek.
     */
    interface d_2 {

        void a();

        void b();

        void c();

        void a(boolean isBuffering);

        void a(int newPositionMillis);
    }

    /**
     * Told of the player state: a() loading, a(String) loaded, a(a_2) error, b() ad started,
     * c() video started, d() video ended.
     */
    interface e_2 {

        void a();

        void a(String videoId);

        void a(a_2 reason);

        void b();

        void c();

        void d();
    }

    /**
     * Told when full screen is entered (true) or left (false).
     */
    interface b_2 {

        void a(boolean fullscreen);
    }

    /**
     * Why playback failed; the stand-in never fails, so none is listed.
     */
    enum a_2 {
    }
}
