/*
 * Drives the watch-to-win screen under Robolectric against the local HTTP backend. Each test signs
 * in a fresh user and opens the screen with a 30-second watch time and the server balance stored.
 * It then clicks the screen's buttons and drives its YouTube player directly. A claim is checked
 * in three places: the coin TextView, the stored main balance, and a passbook fetched straight
 * from the server. Time passes through Host.settle, so every countdown second here is a second of
 * virtual main-looper time.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Watch to win: the video and token load, Play, the countdown and its claim, Next. */
@RunWith(RobolectricTestRunner.class)
public class WatchToWinTest {

    /**
     * Set by open() and read by every helper below, so no helper may run before open().
     */
    private ActivityWatchToWin screen;

    /** A signed-in user on this screen, with what Home stores from the config (30 s, balance). */
    private void open() throws Exception {
        Host.signIn("Watcher", "");
        // The countdown starts from this stored value, which is why the first test expects 30 on
        // the Second view before Play.
        PrefsStore.setWatchSec("30");
        PrefsStore.setMainBalance(serverBalance());
        // setup() takes the activity through create, start and resume in one call.
        screen = Robolectric.buildActivity(ActivityWatchToWin.class, new Intent().putExtra("title", "Watch")).setup().get();
        // Clicks start only once the activity has assigned initListener.
        Host.waitFor(() -> screen.initListener != null);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private int seconds() {
        // Parses the countdown view as an int, so any non-digit text there fails the test with
        // NumberFormatException.
        return Integer.parseInt(((TextView) screen.findViewById(R.id.Second)).getText().toString());
    }

    private String coins() {
        return ((TextView) screen.findViewById(R.id.Cointext)).getText().toString();
    }

    private boolean plays(String link) {
        // The player view's first child is a TextView naming the link it plays, and this needs the
        // exact text "Playing video " plus the link.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.youtubeview)).getChildAt(0)).getText().toString()
                .equals("Playing video " + link);
    }

    private String serverBalance() throws Exception {
        // execute() runs the passbook call synchronously and outside the activity, so the result
        // is what the server holds, not what the screen or prefs show.
        return ServiceFactory.createService(PrefsStore.getUrl())
                .fetchPassbook(PrefsStore.getPassbook(), PrefsStore.getUserId()).execute().body().getBalance();
    }

    @Test
    public void playCountsDownClaimsAndNextLoadsAnother() throws Exception {
        open();
        String link = PrefsStore.getYLink();
        assertEquals(30, seconds());
        // Starts from the server balance of 100 that open() stored.
        assertEquals("100", coins());
        click(R.id.bt_Play);
        Host.waitFor(() -> plays(link));
        // 30 s at the start, minus 29 s settled here; the last second passes inside the following
        // waitFor's 100 ms steps.
        Host.settle(29000);
        Host.waitFor(() -> "You watched the full video.".equals(ShadowToast.getTextOfLatestToast()));
        // A full watch adds 10 coins: 100 becomes 110.
        Host.waitFor(() -> coins().equals("110"));
        assertEquals(0, seconds());
        // The same claim must reach prefs and the server, not only the view.
        assertEquals("110", PrefsStore.getMainBalance());
        assertEquals("110", serverBalance());

        // Next: another video each time; the fourth shows the interstitial.
        AdManager.loadInterstitialAd(screen);
        Host.settle(100);
        for (int next = 1; next <= 4; next++) {
            String before = PrefsStore.getYLink();
            click(R.id.bt_Next);
            Host.waitFor(() -> !PrefsStore.getYLink().equals(before) && plays(PrefsStore.getYLink()));
            // Worked through: Next 1 to 3 leave the ad loaded (true), and Next 4 shows it, so
            // isLoaded is false, matching next < 4.
            assertEquals(next < 4, AdManager.interstitialAd.isLoaded());
        }
        // Each Next restarts the countdown near 30; 29 leaves room for one tick during the waits.
        assertTrue(seconds() >= 29);
    }

    /** Full screen before a tick, pause and play within a second, pause and play after the end: one claim. */
    @Test
    public void quickTogglesAndPlayAfterTheEndClaimOnce() throws Exception {
        String watched = "You watched the full video.";
        open();
        click(R.id.bt_Play);
        Host.waitFor(() -> screen.youTubePlayer != null);
        // Entering and leaving full screen before the first tick must not count as the end of the
        // video.
        screen.youTubePlayer.setFullscreen(true);
        screen.youTubePlayer.setFullscreen(false);
        Host.settle(1000);
        assertFalse(ShadowToast.showedToast(watched));
        // Pause and play inside one second, 3 s into the countdown.
        Host.settle(2000);
        screen.youTubePlayer.pause();
        screen.youTubePlayer.play();
        Host.settle(30000);
        // Exactly one claim: 110, not 120, after the countdown ran out.
        Host.waitFor(() -> coins().equals("110"));
        Host.settle(1000);
        assertFalse(ShadowToast.showedToast("Please watch the video first"));
        // Clears recorded toasts so the check below sees only what follows the second pause and
        // play.
        ShadowToast.reset();
        // A pause and play after the end must not start or finish another countdown.
        screen.youTubePlayer.pause();
        screen.youTubePlayer.play();
        Host.settle(3000);
        assertFalse(ShadowToast.showedToast(watched));
        // The server also saw a single claim of 10.
        assertEquals("110", serverBalance());
    }

    @Test
    public void countdownPausesWithPauseAndFullScreenAndAStaleTokenIsRefused() throws Exception {
        open();
        // Next before Play is refused with a toast and loads nothing.
        click(R.id.bt_Next);
        Host.waitFor(() -> "Please play default video".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.bt_Play);
        Host.waitFor(() -> screen.youTubePlayer != null);
        Host.settle(3000);
        screen.youTubePlayer.pause();
        Host.settle(1500);
        // After 3 s of play and 1.5 s paused, the value has dropped below 30 and must then stay
        // put.
        int paused = seconds();
        assertTrue(paused < 30);
        Host.settle(5000);
        assertEquals(paused, seconds());
        screen.youTubePlayer.play();
        Host.settle(3000);
        int played = seconds();
        // Play resumes the countdown from where the pause left it.
        assertTrue(played < paused);
        // Full screen stops the countdown just as pause does.
        screen.youTubePlayer.setFullscreen(true);
        Host.settle(1500);
        int full = seconds();
        Host.settle(5000);
        assertEquals(full, seconds());
        // Back leaves full screen rather than the screen; the countdown goes on.
        screen.onBackPressed();
        // The activity does not finish on Back here.
        assertFalse(screen.isFinishing());
        Host.settle(3000);
        assertTrue(seconds() < full);

        // Another session fetches a video: the token this screen holds is no longer the issued one.
        ServiceFactory.createService(PrefsStore.getUrl())
                .fetchVideoLink(PrefsStore.getPlayingVideo(), PrefsStore.getUserId()).execute();
        // Settles exactly the seconds left, so the countdown ends and the screen claims with its
        // now-stale token.
        Host.settle(seconds() * 1000L);
        Host.waitFor(() -> "Please watch the video first".equals(ShadowToast.getTextOfLatestToast()));
        // The refused claim leaves 100 both on screen and on the server.
        assertEquals("100", coins());
        assertEquals("100", serverBalance());
    }
}
