/*
 * Exercises the spin screen against the backend, including the static state the screen keeps
 * across instances. The first test spends the three spins the server grants, checking that each
 * congratulation intent carries the rise in the stored main balance. At zero spins it then claims
 * five spins from a video and checks the CVdo counter. The second test sets CVdo to the screen's
 * spinTarget and gets the spins through the interstitial fallback. The third checks that the 7 s
 * fallback still works after earlier waits, and that a failed spin ends in a toast with the dialog
 * closed.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;
import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spins to the server's position, and claims new spins from a video at 0 spins. */
@RunWith(RobolectricTestRunner.class)
public class SpinToWinTest {

    @Before
    public void clearScreenState() {
        // Static fields outlive each screen, so they are reset to give every test the same
        // starting values.
        ActivitySpinToWin.rewardAction = "";
        ActivitySpinToWin.adLoading = false;
        ActivitySpinToWin.delayScheduled = false;
    }

    @Test
    public void spinsToTheServersPieceAndClaimsSpinsFromAVideo() throws Exception {
        Host.signIn("Sam", "");
        ActivitySpinToWin spin = Robolectric.buildActivity(ActivitySpinToWin.class).setup().get();
        // The signed-in account is expected to start with 100 coins.
        int balance = 100;
        // The backend gives 3 spins; each lands on a piece whose coins the server adds.
        for (int left = 2; left >= 0; left--) {
            spin.findViewById(R.id.play).performClick();
            // Each Play should start a congratulation screen once the server reply is in.
            Intent won = started(ActivityCongratulation.class);
            int now = Integer.parseInt(PrefsStore.getMainBalance());
            // The coin extra must equal the balance rise; for example 100 then 130 gives "30".
            assertEquals(String.valueOf(now - balance), won.getStringExtra("coin"));
            // Carries the new balance into the next spin's difference.
            balance = now;
            // left counts down 2, 1, 0 as each spin uses one of the three.
            assertEquals(String.valueOf(left), text(spin, R.id.txtSpinValue));
            assertEquals(String.valueOf(now), text(spin, R.id.Cointext));
            // The congratulation screen shows the amount it was started with.
            Activity screen = Robolectric.buildActivity(ActivityCongratulation.class, won).setup().get();
            assertEquals(won.getStringExtra("coin"), text(screen, R.id.Win));
        }

        // At 0 spins Play opens the watch dialog; the rewarded video then claims 5 spins.
        spin.findViewById(R.id.play).performClick();
        assertEquals(View.VISIBLE, spin.findViewById(R.id.Dialog).getVisibility());
        assertEquals(spin.getString(R.string.spin_to_win_dialog_text), text(spin, R.id.DialogHeader));
        spin.findViewById(R.id.Yes).performClick();
        Host.waitFor(() -> "5".equals(text(spin, R.id.txtSpinValue)));
        assertEquals(View.GONE, spin.findViewById(R.id.Dialog).getVisibility());
        assertEquals(View.VISIBLE, spin.findViewById(R.id.inDialog_claim).getVisibility());
        assertEquals("Congratulation you win 5 spins", ((TextView) spin.findViewById(R.id.inDialog_claim)
                .findViewById(R.id.dummy_text)).getText().toString());
        // CVdo (0) differed from the target, so it only counts the claim.
        assertEquals(1, PrefsStore.getCVdo());
    }

    @Test
    public void fallsBackToTheInterstitialAndResetsCVdoAtTheTarget() throws Exception {
        String user = Host.signIn("Tia", "");
        // The 3 spins went elsewhere; Home stored the count (0) and the CVdo message.
        for (int i = 0; i < 3; i++) {
            // Spending the spins through the API leaves the server at zero, matching the stored
            // count of 0 set next.
            ServiceFactory.createService(PrefsStore.getUrl()).playSpin(PrefsStore.getPlaySpin(), user).execute();
        }
        PrefsStore.setSpin("0");
        PrefsStore.setCVdoMsg("Watch a video and get 5 spins");
        ActivitySpinToWin spin = Robolectric.buildActivity(ActivitySpinToWin.class).setup().get();
        // spinTarget is read after setup, once the screen has chosen it; the test only relies on
        // it lying between 4 and 7.
        int target = ActivitySpinToWin.spinTarget;
        assertTrue(target >= 4 && target <= 7);
        // Setting CVdo equal to the target sends the claim down the jump-to-50 path checked at the
        // end.
        PrefsStore.setCVdo(target);
        spin.findViewById(R.id.play).performClick();
        assertEquals("Watch a video and get 5 spins", text(spin, R.id.DialogHeader));

        // No rewarded video is available: after 7 s of waiting the interstitial shows instead.
        ActivitySpinToWin.rewardedAd = new com.google.android.gms.ads.reward.RewardedVideoAd();
        // Empties the start queue so started() below finds the ad screen opened by this tap.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops the shared interstitial shown when the screen opened
        }
        spin.findViewById(R.id.Yes).performClick();
        // The loading dialog stays up while the screen waits for a video that never loads.
        assertTrue(spin.loadingDialog.isShowing());
        Intent ad = started(AdActivity.class);
        Activity adScreen = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        // Closing the ad screen lets the claim go through, and the count becomes 5.
        adScreen.onBackPressed();
        Host.waitFor(() -> "5".equals(text(spin, R.id.txtSpinValue)));
        // CVdo equalled the target: it jumps to 50, then counts the claim.
        assertEquals(51, PrefsStore.getCVdo());
    }

    /** A video that loads while the user waits leaves the 7 s fallback free for the next wait; a failed spin is told. */
    @Test
    public void fallbackStaysAvailableAfterAVideoLoadedAndAFailedSpinIsTold() throws Exception {
        Host.signIn("Ula", "");
        ActivitySpinToWin spin = Robolectric.buildActivity(ActivitySpinToWin.class).setup().get();
        // With no video object, the two taps start waits; 8000 ms of settling carries them past
        // the 7 s fallback.
        ActivitySpinToWin.rewardedAd = null;
        spin.findViewById(R.id.Yes).performClick();
        spin.findViewById(R.id.Yes).performClick();
        Host.settle(8000);
        ActivitySpinToWin.rewardedAd = new com.google.android.gms.ads.reward.RewardedVideoAd();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops the screens the video and the shared interstitial opened
        }
        // This tap must still reach an ad screen, showing the fallback was not left blocked by the
        // earlier waits.
        spin.findViewById(R.id.Yes).performClick();
        started(AdActivity.class);

        // With the backend stopped, the next spin request fails.
        backend.Backend.stop();
        // Counting toasts separates a new toast from an older one with the same text.
        int toasts = ShadowToast.shownToastCount();
        spin.findViewById(R.id.play).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The progress dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the screen of the class is started, passing over others (the shared interstitial). */
    private static Intent started(Class<?> screen) {
        // A one-element array, because the lambda can only write through an effectively final
        // local.
        Intent[] found = {null};
        Host.waitFor(() -> {
            // Drains queued starts until one names the wanted class; other starts, such as the
            // shared interstitial, are dropped and cannot be read later.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // String.valueOf turns a null component into "null", which contains no class name,
                // so such starts are skipped.
                found[0] = String.valueOf(i.getComponent()).contains(screen.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
