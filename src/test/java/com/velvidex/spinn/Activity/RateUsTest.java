/*
 * Drives the rate screen through three store round trips and checks that the rate reward is paid
 * only when the stored timer is more than 15 s old, and only once. rateAndComeBack is the shared
 * step. It empties the start queue, taps Rate and checks the store intent. It then pauses and
 * resumes the screen with the timer pushed back by the given time, so the resume handler sees that
 * much time away. Both the coin text and the stored main balance start at 100, so a paid claim
 * moves both to 150.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rating on the store and coming back after over 15 s claims the rate reward. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    @Test
    public void claimsTheRewardOnlyAfterOver15SecondsAtTheStore() throws Exception {
        Host.signIn("Ria", "");
        // The screen shows this stored balance, so it must be set before setup for the 100-to-150
        // checks to hold.
        PrefsStore.setMainBalance("100"); // as Home stored it
        ActivityController<ActivityRateUs> screen = Robolectric.buildActivity(ActivityRateUs.class).setup();
        ActivityRateUs rate = screen.get();

        // Back from the store after 15 s: no reward asked for.
        rateAndComeBack(screen, 15_000);
        // 500 ms lets any reply that might come back land before the dialog is checked as still
        // GONE.
        Host.settle(500);
        assertEquals(View.GONE, rate.findViewById(R.id.Dialog).getVisibility());
        assertEquals("100", text(rate, R.id.Cointext));

        // Back after 16 s: the server pays the 50 coins.
        rateAndComeBack(screen, 16_000);
        // The dialog appears only after the server reply arrives, so a plain assert here would
        // race it.
        Host.waitFor(() -> rate.findViewById(R.id.Dialog).getVisibility() == View.VISIBLE);
        assertEquals("Congratulation you got 50 coins by rate us", text(rate, R.id.dummy_text));
        assertEquals("150", text(rate, R.id.Cointext));
        assertEquals("150", PrefsStore.getMainBalance());

        // The server pays once: rating again shows its message and 0 coins.
        rate.findViewById(R.id.rl_Claim).performClick();
        rateAndComeBack(screen, 16_000);
        Host.waitFor(() -> "OK".equals(text(rate, R.id.Claim)));
        assertEquals("You have rated us already, thank you", text(rate, R.id.dummy_text));
        assertEquals("150", text(rate, R.id.Cointext));
    }

    /** Rate opens the app's store page; the user comes back the given time later. */
    private static void rateAndComeBack(ActivityController<ActivityRateUs> screen, long away) {
        // The loop has an empty body: each call removes one queued start, so the intent read after
        // the Rate tap is the one that tap made.
        while (shadowOf(screen.get()).getNextStartedActivity() != null) {
            // drops Splash's timed start
        }
        screen.get().findViewById(R.id.btn_Rate).performClick();
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.velvidex.spinn", store.getDataString());
        screen.pause();
        // Set between pause and resume, the timer reads as `away` ms in the past when resume runs.
        // 15000 is not over 15 s and is refused; 16000 is over it.
        PrefsStore.setTimerValue(System.currentTimeMillis() - away);
        screen.resume();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
