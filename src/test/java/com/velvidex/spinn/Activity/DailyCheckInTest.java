/*
 * Drives the daily check-in screen under Robolectric against the test backend that Host.signIn
 * prepares for a fresh user, reaching it through ServiceFactory and PrefsStore. Each test builds
 * the activity, waits with Host.waitFor until its asynchronous load fills checkInList or the coin
 * balance changes, then clicks day cells and the claim button and reads text, visibility and
 * enabled state. The first test claims a day directly through the API while an open screen still
 * shows it unclaimed. The second claims with the day list never loaded, and then with the backend
 * stopped.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seven check-in days load, a claim plays the rewarded video and claims the day. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckInTest {

    /**
     * Reward labels indexed 0 to 6 for days 1 to 7; all three arrays share this indexing, so
     * DAYS[d], DAY_TEXTS[d] and MARKS[d] always refer to the same day.
     */
    private static final int[] DAY_TEXTS = {R.id.txtDay1, R.id.txtDay2, R.id.txtDay3, R.id.txtDay4,
            R.id.txtDay5, R.id.txtDay6, R.id.txtDay7};
    /**
     * Clickable day cells; a claimed day's cell is expected to be disabled.
     */
    private static final int[] DAYS = {R.id.relative_day1, R.id.relative_day2, R.id.relative_day3,
            R.id.relative_day4, R.id.relative_day5, R.id.relative_day6, R.id.relative_day7};
    /**
     * Claimed marks, GONE while a day is open and VISIBLE once it is claimed.
     */
    private static final int[] MARKS = {R.id.rl_day1, R.id.rl_day2, R.id.rl_day3, R.id.rl_day4,
            R.id.rl_day5, R.id.rl_day6, R.id.rl_day7};

    @Test
    public void claimsADayAfterTheVideoAndShowsARefusal() throws Exception {
        String user = Host.signIn("Dana", "");
        // setup() runs create, start and resume, so the list request is already sent when it
        // returns; the reply lands later, which is why the test waits for checkInList.
        ActivityDailyCheckIn first = Robolectric.buildActivity(ActivityDailyCheckIn.class).setup().get();
        Host.waitFor(() -> first.checkInList != null);
        for (int d = 0; d < 7; d++) {
            // The backend's credit of day n is n x 10 coins; nothing is claimed yet.
            assertEquals(String.valueOf((d + 1) * 10), text(first, DAY_TEXTS[d]));
            assertEquals(View.GONE, first.findViewById(MARKS[d]).getVisibility());
        }

        // Day 3 gets claimed elsewhere (another device) while this screen shows it unclaimed.
        assertEquals("true", ServiceFactory.createService(PrefsStore.getUrl())
                .submitCheckin(PrefsStore.getClaimCheckin(), user, "3").execute().body().getStatus());
        // Index 2 is day 3; selecting it leaves the claim button reading Claim until a claim is
        // answered.
        first.findViewById(DAYS[2]).performClick();
        assertEquals("Claim", text(first, R.id.Claim));
        first.findViewById(R.id.rl_Claim).performClick();
        // The claim is sent only after the rewarded video; the wait ends when the reply has turned
        // the button to OK, and the refusal is then in the dialog text.
        Host.waitFor(() -> "OK".equals(text(first, R.id.Claim)));
        assertEquals("Day 3 is already claimed", text(first, R.id.dummy_text));
        assertEquals(View.VISIBLE, first.findViewById(R.id.Dialog).getVisibility());

        // A new screen loads day 3 as claimed; claiming day 4 there pays its 40 coins.
        ActivityDailyCheckIn second = Robolectric.buildActivity(ActivityDailyCheckIn.class).setup().get();
        Host.waitFor(() -> second.checkInList != null);
        // Day 3 was claimed through the API, so a fresh load both shows its mark and disables its
        // cell.
        assertEquals(View.VISIBLE, second.findViewById(MARKS[2]).getVisibility());
        assertFalse(second.findViewById(DAYS[2]).isEnabled());
        second.findViewById(DAYS[3]).performClick();
        second.findViewById(R.id.rl_Claim).performClick();
        // A successful claim keeps the dialog hidden, unlike the refusal on the first screen; the
        // coin total is checked only once the claim reply is in.
        assertEquals(View.GONE, second.findViewById(R.id.Dialog).getVisibility());
        // Welcome bonus 100, day 3's 30 and day 4's 40 coins.
        Host.waitFor(() -> "170".equals(PrefsStore.getCoin()));
        assertEquals("170", text(second, R.id.Cointext));
        assertEquals(View.VISIBLE, second.findViewById(MARKS[3]).getVisibility());
    }

    /** A claim with no day list loaded still marks the day; failed loads and claims are told. */
    @Test
    public void claimWithoutTheListAndFailuresAreTold() throws Exception {
        String user = Host.signIn("Eve", "");
        // With the user id set to "0", the screen's list load gets no usable list; the test waits
        // for the progress dialog to close, then restores the real id so the claim itself
        // succeeds.
        PrefsStore.setUserId("0");
        ActivityDailyCheckIn screen = Robolectric.buildActivity(ActivityDailyCheckIn.class).setup().get();
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        PrefsStore.setUserId(user);
        screen.findViewById(DAYS[3]).performClick();
        screen.findViewById(R.id.rl_Claim).performClick();
        // 140 is the welcome bonus of 100 plus day 4's 40 coins, credited even though checkInList
        // was never filled.
        Host.waitFor(() -> "140".equals(PrefsStore.getCoin()));
        assertEquals(View.VISIBLE, screen.findViewById(MARKS[3]).getVisibility());

        // Stopping the test backend makes every later request fail; toasts records the count
        // already shown, so each failure is detected as one more toast.
        backend.Backend.stop();
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(DAYS[4]).performClick();
        screen.findViewById(R.id.rl_Claim).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // A failed claim is told by a toast and still closes the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A fresh screen's list load also fails, which gives the second toast past the baseline,
        // and its dialog is closed too.
        Robolectric.buildActivity(ActivityDailyCheckIn.class).setup();
        Host.waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads the current text of a TextView by id; a view of another type makes the cast throw
     * ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
