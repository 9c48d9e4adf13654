/*
 * Checks the refer screen as reached from the home grid. referFromHome signs in, opens home and
 * waits for its adapter. It then lays the grid out, taps item 1 and builds the refer screen from
 * the intent that tap started. The tests compare the stored referral code with the code shown, the
 * clipboard after copy, and the text each share target receives. The second test turns on activity
 * checking so the two app targets resolve to nothing, and it expects a toast for each and no
 * started screen.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Refer, opened from Home (whose config call stores the share texts): code, copy and the share buttons. */
@RunWith(RobolectricTestRunner.class)
public class ReferTest {

    @After
    public void tearDown() {
        // Stopping the backend after each test keeps server state from one test out of the next.
        backend.Backend.stop();
    }

    @Test
    public void codeShowsCopiesAndSharesTheMessage() throws Exception {
        ActivityRefer refer = referFromHome();
        String code = PrefsStore.getReferralCode();
        // Built from the stored code, this one message is what every share target is checked
        // against.
        String message = "Join with my refer code " + code + " and get 50 bonus coins. Spin, check in and watch videos to earn more.";
        assertEquals(code, ((TextView) refer.findViewById(R.id.ReferCode)).getText().toString());
        assertEquals("Share your refer code: you get 100 coins for every friend who joins with it",
                ((TextView) refer.findViewById(R.id.Sharetext)).getText().toString());

        refer.findViewById(R.id.Tab).performClick();
        ClipboardManager clipboard = refer.getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy to clipboard", ShadowToast.getTextOfLatestToast());
        // Both targets get the same check: tap the matching icon, then expect a send intent aimed
        // at that package carrying the message.
        for (String app : new String[]{"com.whatsapp", "com.instagram.android"}) {
            refer.findViewById(app.equals("com.whatsapp") ? R.id.imgWhatsApp : R.id.imgInsta).performClick();
            Intent sent = shadowOf(refer).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND + " " + app + " " + message,
                    sent.getAction() + " " + sent.getPackage() + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        refer.findViewById(R.id.imgFb).performClick();
        // This target opens a dialog instead of starting an intent; its message is the share text,
        // a blank line, then a link.
        assertEquals(message + "\n\nhttps://developers.facebook.com", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        refer.findViewById(R.id.imgMore).performClick();
        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text puts a newline before the message and two
        // after it.
        assertEquals("\n" + message + "\n\n", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingAppShowsToast() throws Exception {
        ActivityRefer refer = referFromHome();
        // With checking on, a started intent must match a registered activity; none is registered,
        // so each share tap should fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        refer.findViewById(R.id.imgWhatsApp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        refer.findViewById(R.id.imgInsta).performClick();
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refer).getNextStartedActivity());
    }

    private static ActivityRefer referFromHome() throws Exception {
        Host.signIn("Ann", "");
        // Stored before home starts, so its setup runs with this permission value already set.
        PrefsStore.setGivePermission("permission");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Host.waitFor(() -> main.adapter != null);
        RecyclerView grid = main.findViewById(R.id.recyclemain);
        // Without measure and layout the grid has no view holders, and the position lookup returns
        // null; 20000 px of height keeps every item laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        // Drops starts made during setup, so the next started activity read is the one from the
        // tap at position 1.
        shadowOf(main).clearNextStartedActivities();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityRefer refer = Robolectric.buildActivity(ActivityRefer.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The interstitial Splash preloaded may have opened over the screen.
        shadowOf(refer).clearNextStartedActivities();
        return refer;
    }
}
