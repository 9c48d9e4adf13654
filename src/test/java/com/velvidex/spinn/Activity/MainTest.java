/*
 * Exercises the home screen. A permission dialog shows on first start, and the config request that
 * follows permission fills PrefsStore and the menu adapter. The tests then check the version
 * update prompt, the rotating marquee, the menu grid that opens each screen, and the exit dialog.
 * Tests change backend.Backend.versionCode and the backend's data, and tearDown restores version 5
 * and stops the backend so later tests start clean. Grids are laid out by hand at a fixed size so
 * view holders exist for clicking, and profile and rate flags from the backend decide which menu
 * entries appear.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ApiService;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home: the permission dialog, the config call, the marquee, the update prompt and the menu grid. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @After
    public void tearDown() {
        // Resets the version the test backend serves, which a test raises to trigger the update
        // prompt.
        backend.Backend.versionCode = "5";
        backend.Backend.stop();
    }

    @Test
    public void allowLoadsConfigAndMenuOpensEachScreen() throws Exception {
        Host.signIn("Ann", "");
        // A served version of 6 makes the config reply open the update prompt.
        backend.Backend.versionCode = "6";
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        // With no permission stored, the dialog shows as soon as the screen starts.
        assertEquals(View.VISIBLE, main.findViewById(R.id.Dialog).getVisibility());
        // Denied: the dialog stays and nothing is asked again until Allow is tapped.
        main.findViewById(R.id.Allow).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{-1, -1});
        // The same PermissionsRequest object afterwards proves the denial caused no new request.
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
        assertEquals(View.VISIBLE, main.findViewById(R.id.Dialog).getVisibility());
        main.findViewById(R.id.Allow).performClick();
        // Both results granted (0): the dialog closes and the config request is sent, and its
        // reply creates the adapter.
        main.onRequestPermissionsResult(100, shadowOf(main).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        Host.waitFor(() -> main.adapter != null);

        assertEquals(View.GONE, main.findViewById(R.id.Dialog).getVisibility());
        // A fresh user gets 100 coins, 3 spins and profile and rate flags of 0.
        assertEquals("100 3 0 0", PrefsStore.getMainBalance() + " " + PrefsStore.getSpin() + " " + PrefsStore.getProfile() + " " + PrefsStore.getRate());
        assertEquals("100", ((TextView) main.findViewById(R.id.Cointext)).getText().toString());
        assertEquals("Version 6 is out, please update", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // On resume the same prompt (type "0") can be put off.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Pausing and resuming runs the version check again, which reopens the prompt dismissed
        // just before.
        controller.pause().resume();
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The negative button puts the update off; settle lets the dismissal run before the check.
        prompt.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle(50);
        assertFalse(prompt.isShowing());
        TextView marquee = main.findViewById(R.id.animtext);
        // The marquee text changes every 2 s through messages built from the config, so each 2 s
        // settle reads the next message.
        Host.settle(2000);
        assertEquals("Hi Ann, you have 3 spins and 100 coins", marquee.getText().toString());
        Host.settle(2000);
        assertEquals("Ann has earned 100 coins", marquee.getText().toString());

        RecyclerView grid = layOut(main);
        // Twelve menu screens plus the ad row make 13 items.
        assertEquals(13, main.adapter.getItemCount());
        Class<?>[] screens = {ActivityDailyCheckIn.class, ActivityRefer.class, ActivitySpinToWin.class, ActivityBumperOffer.class,
                ActivityWatchToWin.class, ActivityRateUs.class, ActivityTopUser.class, ActivityWallet.class, ActivityNetwork.class,
                ActivityHelpSupport.class, ActivityProfile.class, ActivityPassBook.class};
        // Titles come from name_array in the same order as screens, and each opened intent carries
        // its title as the "title" extra.
        String[] titles = main.getResources().getStringArray(R.array.name_array);
        for (int i = 0; i < screens.length; i++) {
            Intent next = click(main, grid, i, titles[i]);
            assertEquals(screens[i].getName() + " " + titles[i], next.getComponent().getClassName() + " " + next.getStringExtra("title"));
        }

        // Back opens an exit dialog instead of finishing; Cancel hides it and Yes finishes the
        // activity.
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.DialogExit).getVisibility());
        main.findViewById(R.id.Cancel).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.DialogExit).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.findViewById(R.id.Yes).performClick();
        assertTrue(main.isFinishing());
    }

    /** A second config keeps one marquee (a change every 2 s); leaving the screen stops it. */
    @Test
    public void configAgainKeepsOneMarqueeAndDestroyStopsIt() throws Exception {
        Host.signIn("Ann", "");
        // A stored permission value skips the dialog, so config runs on start.
        PrefsStore.setGivePermission("permission");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        Host.waitFor(() -> main.adapter != null);
        Object first = main.adapter;
        // Another permission result runs config again and builds a new adapter; waiting for a
        // different instance proves the second reply was handled.
        main.onRequestPermissionsResult(100, new String[0], new int[]{0});
        Host.waitFor(() -> main.adapter != first);
        // A one-element array lets the anonymous watcher increment the count.
        int[] changes = {0};
        ((TextView) main.findViewById(R.id.animtext)).addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { changes[0]++; }
            @Override public void afterTextChanged(android.text.Editable s) { }
        });
        Host.settle(4000);
        // Exactly two changes in 4 s means the second config did not start a second timer, which
        // would have doubled the rate.
        assertEquals(2, changes[0]);
        controller.pause().stop().destroy();
        Host.settle(4000);
        // No further changes after destroy show the timer was stopped with the activity.
        assertEquals(2, changes[0]);
    }

    /** Profile "1" drops Profile, rate "1" Passbook; the ad row after the last entry spans both columns. */
    @Test
    public void profileAndRateFlagsTrimMenuAndSetAdSpan() throws Exception {
        String ann = Host.signIn("Ann", "");
        PrefsStore.setGivePermission("permission");
        ApiService api = ServiceFactory.createService(PrefsStore.getUrl());
        MediaType text = MediaType.parse("text/plain");
        // Updating the profile sets the profile flag to "1": 11 titles remain, with Passbook last.
        api.updateProfile(PrefsStore.getProfileResponse(), RequestBody.create(text, "Ann"),
                RequestBody.create(text, "9876543210"), RequestBody.create(text, ann)).execute();
        assertMenu("1", "0", 11, "Passbook", ActivityPassBook.class);
        // Claiming the rate reward as well leaves 10 titles, with Help & Support last.
        api.claimRateUs(PrefsStore.getRateUs(), ann).execute();
        assertMenu("1", "1", 10, "Help & Support", ActivityHelpSupport.class);

        // A new user starts with profile "0"; after only the rate claim, 11 titles remain and
        // Profile is last.
        PrefsStore.setUserId(api.registerWithReferral(PrefsStore.getRegister(), "i-Bo", "i2-Bo", "US", "Bo", "t-Bo", "",
                "Bo@example.com", "", "Bo@example.com").execute().body().getUser().getId());
        api.claimRateUs(PrefsStore.getRateUs(), PrefsStore.getUserId()).execute();
        assertMenu("0", "1", 11, "Profile", ActivityProfile.class);
    }

    /**
     * Opens a new home screen and checks the stored flags. It then checks for one ad row after the
     * given number of titles, with each entry spanning one of two columns and the ad row spanning
     * both. Last, it clicks the final entry and checks which screen opens.
     */
    private static void assertMenu(String profile, String rate, int titles, String last, Class<?> opens) {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Host.waitFor(() -> main.adapter != null);
        assertEquals(profile + rate, PrefsStore.getProfile() + PrefsStore.getRate());
        RecyclerView grid = layOut(main);
        assertEquals(titles + 1, main.adapter.getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        for (int i = 0; i <= titles; i++) {
            assertEquals(i == titles ? 2 : 1, spans.getSpanSize(i));
        }
        assertEquals(opens.getName(), click(main, grid, titles - 1, last).getComponent().getClassName());
    }

    /** Taps the entry at position after checking its title; returns the screen it opened. */
    private static Intent click(ActivityMain main, RecyclerView grid, int position, String title) {
        // findViewHolderForAdapterPosition gives null for positions not laid out, so layOut must
        // run first.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(title, ((TextView) cell.findViewById(R.id.Main)).getText().toString());
        // Clearing first makes the returned intent the one this click started, or null if the
        // click started nothing.
        shadowOf(main).clearNextStartedActivities();
        cell.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static RecyclerView layOut(ActivityMain main) {
        RecyclerView grid = main.findViewById(R.id.recyclemain);
        // The exact 20000-pixel height lets every row be laid out at once, so every position has a
        // view holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        return grid;
    }
}
