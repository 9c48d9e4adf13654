/*
 * Robolectric tests drive ActivityBumperOffer for a user signed in through Host: the screen loads
 * its task, and Start shows an interstitial whose ad is tapped to leave the app. One test
 * completes the stay-away offer by coming back after enough time, one completes the install offer
 * through a package-added broadcast, and one uses up the daily clicks and then changes the stored
 * date. The offer flags on AdManager are static and outlive a test, so each test starts by
 * clearing them. The helpers read the latest dialog and text views to see what the screen shows.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;
import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bumper offer completes by staying away from the ad or by installing a package. */
@RunWith(RobolectricTestRunner.class)
public class BumperOfferTest {

    /**
     * The success dialog text that both completing tests wait for.
     */
    private static final String DONE = "Congratulation you got 200 coins";

    @Before
    public void clearOfferState() {
        // These static flags would otherwise keep values from an earlier test and change which
        // branch the screen takes.
        AdManager.offerType = "";
        AdManager.awaitingInstall = false;
        AdManager.installRewardDue = false;
        AdManager.dailyLimitReached = false;
    }

    @Test
    public void completesAfterOver30SecondsAwayFromTheAd() throws Exception {
        Host.signIn("Bo", "");
        ActivityController<ActivityBumperOffer> screen = Robolectric.buildActivity(ActivityBumperOffer.class).setup();
        ActivityBumperOffer offer = screen.get();
        // Denied, the permissions are not asked again at once.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(offer).getLastRequestedPermission();
        offer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertSame(asked, shadowOf(offer).getLastRequestedPermission());
        // The task description arrives asynchronously; once it mentions the 30-second rule, Start
        // is expected to be visible.
        Host.waitFor(() -> text(offer, R.id.Des).contains("over 30 seconds"));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.bt_Start).getVisibility());

        // Back after 30 s: not enough.
        clickAd(offer);
        // Exactly 30 000 ms fails, so the time away must be strictly over 30 seconds.
        backAfter(screen, 30_000);
        assertEquals("Fail Try Again...", ShadowToast.getTextOfLatestToast());
        assertFalse(DONE.equals(dialogText()));
        // Back after 31 s completes the offer.
        clickAd(offer);
        backAfter(screen, 31_000);
        Host.waitFor(() -> DONE.equals(dialogText()));
        // Each Start tap that reaches the ad adds one daily click, so the two taps leave 2.
        assertEquals(2, PrefsStore.getCClick());

        // The server holds it as done today: the screen opened again refuses.
        ActivityBumperOffer again = Robolectric.buildActivity(ActivityBumperOffer.class).setup().get();
        // With today's offer held as done, a new screen shows the refusal dialog and hides Start.
        Host.waitFor(() -> "You completed today's offer, come back tomorrow".equals(dialogText()));
        assertEquals(View.GONE, again.findViewById(R.id.bt_Start).getVisibility());

        // An answer that comes after the screen was left shows nothing.
        ShadowDialog.getLatestDialog().dismiss();
        again.finish();
        // Run on a finished screen, loadTaskStatus must not show a dialog; the last one was
        // dismissed, so the dialog text reads empty.
        again.loadTaskStatus();
        Host.settle(1000);
        assertEquals("", dialogText());
    }

    @Test
    public void completesWhenALargeEnoughPackageIsInstalled() throws Exception {
        Host.signIn("Al", "");
        // The second user's first offer is an install offer ("1").
        PrefsStore.setUserId(ServiceFactory.createService(PrefsStore.getUrl()).registerWithReferral(PrefsStore.getRegister(),
                "imei-Bea", "imei2-Bea", "US", "Bea", "token-Bea", "", "Bea@example.com", "", "Bea@example.com")
                .execute().body().getUser().getId());
        ActivityController<ActivityBumperOffer> screen = Robolectric.buildActivity(ActivityBumperOffer.class).setup();
        ActivityBumperOffer offer = screen.get();
        // The description starting with "Install" shows the install branch, whose size threshold
        // is the stored app size of 1.
        Host.waitFor(() -> text(offer, R.id.Des).startsWith("Install"));
        assertEquals("1", PrefsStore.getAppSize());

        // A package no larger than the configured app size (1 byte) does not count.
        clickAd(offer);
        // The install happens while the screen is paused, as after leaving through the ad, and
        // resume brings the screen back.
        screen.pause();
        install("com.example.tiny", 1);
        screen.resume();
        // A larger one, installed after the ad, completes the offer.
        clickAd(offer);
        screen.pause();
        // 2048 zero bytes make the apk larger than the 1-byte threshold.
        install("com.example.game", 2048);
        screen.resume();
        Host.waitFor(() -> DONE.equals(dialogText()));
        // The first passbook entry names com.example.game, so the reward was booked for the large
        // package, not the tiny one.
        assertEquals("Bumper offer: com.example.game", ServiceFactory.createService(PrefsStore.getUrl())
                .fetchPassbook(PrefsStore.getPassbook(), PrefsStore.getUserId()).execute().body().getData().get(0).getFrom());
    }

    @Test
    public void refusesAfterTheDailyClicksUntilTheDateChanges() throws Exception {
        Host.signIn("Cy", "");
        // This user's daily limit is 5 clicks.
        assertEquals(5, PrefsStore.getMaxAdClick());
        ActivityBumperOffer offer = Robolectric.buildActivity(ActivityBumperOffer.class).setup().get();
        Host.waitFor(() -> text(offer, R.id.Des).length() > 0);
        for (int i = 1; i <= 5; i++) {
            clickAd(offer);
            assertEquals(i, PrefsStore.getCClick());
        }
        // Clearing started intents lets the loop below see only what the sixth Start tap launched.
        clearStarted();
        offer.findViewById(R.id.bt_Start).performClick();
        Host.settle(500);
        // The sixth tap opens the refusal dialog, and no ad screen may be started.
        assertEquals("Too much tried to complete this task, please try tomorrow..", dialogText());
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(i.getComponent()).contains("AdActivity"));
        }

        // The count belongs to the stored date: on another day the screen resets it.
        PrefsStore.setDate("01-01-2000");
        // A new screen sees the old date, stores today's date in dd-MM-yyyy form and zeroes the
        // click count.
        ActivityBumperOffer tomorrow = Robolectric.buildActivity(ActivityBumperOffer.class).setup().get();
        assertEquals(0, PrefsStore.getCClick());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), PrefsStore.getDate());
        Host.waitFor(() -> text(tomorrow, R.id.Des).length() > 0);
        clickAd(tomorrow);
        // The count starts again from 1 on the new date.
        assertEquals(1, PrefsStore.getCClick());
    }

    /** Start shows the interstitial; its ad is tapped, which leaves the app. */
    private static void clickAd(ActivityBumperOffer offer) {
        // Earlier started intents are dropped so the loop finds the one this tap launched.
        clearStarted();
        offer.findViewById(R.id.bt_Start).performClick();
        Intent ad;
        do { // passes over Splash's timed start
            Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!String.valueOf(ad.getComponent()).contains("AdActivity"));
        // The ad screen is built from the captured intent; the first child of its content's first
        // child is the ad view tapped to leave the app.
        Activity adScreen = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        ((ViewGroup) ((ViewGroup) adScreen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    /** Comes back to the offer screen the given time after the ad was tapped. */
    private static void backAfter(ActivityController<ActivityBumperOffer> screen, long millis) {
        screen.pause();
        // Setting the stored timer this many milliseconds before now stands for a tap made that
        // long ago.
        PrefsStore.setTimer(System.currentTimeMillis() - millis);
        screen.resume();
    }

    private static void install(String packageName, int bytes) throws Exception {
        // The file's byte count is the package size weighed against the app size.
        File apk = File.createTempFile(packageName, ".apk");
        Files.write(apk.toPath(), new byte[bytes]);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.publicSourceDir = apk.getPath();
        Application app = RuntimeEnvironment.getApplication();
        // The package is registered with the shadow package manager so that it can be found when
        // the package-added broadcast names it.
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        // Gives the broadcast time to be handled before the caller resumes the screen.
        Host.settle(100);
    }

    private static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops screens started before
        }
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView info = dialog == null ? null : dialog.findViewById(R.id.dummy_text);
        // Returns empty when there is no dialog, when it has no dummy_text view or when it is no
        // longer showing, so a dismissed dialog reads as blank.
        return info == null || !dialog.isShowing() ? "" : info.getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
