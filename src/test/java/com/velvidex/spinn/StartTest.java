/*
 * Checks the Appcontroller set-up and the splash screen. The application must have initialised
 * ImageLoader and registered a package-added receiver. The splash must store the config read from
 * the backend, preload the interstitial, and open the next screen exactly 4000 ms after create:
 * login on a new device, main for a stored user, and nothing if it is destroyed first. The first
 * test waits on HTTP with idle() rather than settle, so the virtual clock stays still and the
 * delay can be measured to the millisecond.
 */
package com.velvidex.spinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvidex.spinn.Activity.ActivityLogin;
import com.velvidex.spinn.Activity.ActivityMain;
import com.velvidex.spinn.Activity.ActivitySplash;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The application's set-up and the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStoresConfigPreloadsInterstitialAndOpensLogin() {
        String base = Host.start();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Appcontroller);
        assertTrue(ImageLoader.getInstance().isInited());
        boolean packageReceiver = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            // The Broadcast receiver must filter both ACTION_PACKAGE_ADDED and the "package" data
            // scheme.
            packageReceiver |= w.broadcastReceiver instanceof Broadcast
                    && w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED) && w.intentFilter.hasDataScheme("package");
        }
        assertTrue(packageReceiver);

        // Clears the static so the wait below can only be met by the ad this splash loads.
        AdManager.interstitialAd = null;
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).create();
        // The delay is measured from the uptime at create, taken before the other lifecycle steps
        // run.
        long created = SystemClock.uptimeMillis();
        ActivitySplash splash = controller.start().postCreate(null).resume().visible().get();
        // Both config reads answer, and the interstitial loads, without the clock moving.
        long end = System.currentTimeMillis() + 15000;
        // Waits until the interstitial has loaded and the config has stored its auth URL.
        while (AdManager.interstitialAd == null || !AdManager.interstitialAd.isLoaded() || PrefsStore.getAuth().isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle() runs only tasks already due, so the clock stays still.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Each endpoint is the base URL plus a path, such as base + "api/auth".
        assertEquals(base, PrefsStore.getUrl());
        assertEquals(base + "api/auth", PrefsStore.getAuth());
        assertEquals(base + "api/register", PrefsStore.getRegister());
        assertEquals(base + "api/CngProfile", PrefsStore.getProfileResponse());
        assertEquals("US", PrefsStore.getLocale());
        assertEquals(5, PrefsStore.getMaxAdClick());
        assertEquals("ca-app-pub-3940256099942544/1033173712", PrefsStore.getFull());
        assertEquals("IMG_16_9_APP_INSTALL#1234567890_1234567890", PrefsStore.getFbNative());

        // Advances to 3999 ms after create, 1 ms short of the delay, and nothing may have started
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 3999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches 4000, and login opens because no user is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A config without max_click keeps the limit and stores the rest; Back before the delay opens nothing. */
    @Test
    public void splashWithoutMaxClickAndLeftEarly() {
        Host.start();
        // A null maxClick makes the backend's config leave out max_click.
        backend.Backend.maxClick = null;
        try {
            ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
            // fb_google being stored shows the rest of the config arrived even without max_click.
            Host.waitFor(() -> !PrefsStore.getFbGoogle().isEmpty());
            // Still 5, so the missing field does not clear the limit.
            assertEquals(5, PrefsStore.getMaxAdClick());
            // Destroys the splash before its 4 s delay, then settles past it.
            controller.pause().stop().destroy();
            Host.settle(4000);
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            // Restores the static backend setting so later tests get max_click again.
            backend.Backend.maxClick = "5";
            backend.Backend.stop();
        }
    }

    @Test
    public void splashOpensMainForStoredUser() throws Exception {
        Host.signIn("Sam", "");
        // signIn's own splash opens its screen within these 4 s; clearing the queue afterwards
        // leaves only what the new splash starts.
        Host.settle(4000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Host.settle(4000);
        assertEquals(ActivityMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash starts exactly one screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
