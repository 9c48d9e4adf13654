/*
 * Sets up the device side of every test. start() launches the backend and gives the emulated
 * device what a phone would have: a Google account, granted permissions, a network location fix
 * and playable media. signIn() builds on start(): it runs the splash screen so the remote config
 * lands in PrefsStore, then registers a user over HTTP. waitFor and settle are how tests let time
 * pass: the main looper's virtual clock advances in steps while threads serving HTTP sleep in real
 * time between them. PrefsStore's URLs are only set after a splash has run, so no service call
 * works before signIn().
 */
package com.velvidex.spinn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part of a run under Robolectric, and the backend stand-in: what a phone would hold
 * (an Android VM, a Google account, a location fix, granted permissions, playable sounds).
 */
public final class Host {

    /**
     * Only static helpers, never instantiated.
     */
    private Host() {
    }

    /** Starts a fresh backend stand-in and sets up the device; returns the backend's base URL. */
    public static String start() {
        // On a device Retrofit sees the Dalvik VM and answers on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        // A fresh backend for each call; StartTest checks that the config stores this base URL as
        // the app's url.
        String base = backend.Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Every media source reports 200 ms, so sounds the app plays can be prepared without real
        // files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // One account of type com.google for screens that read the device's accounts.
        shadowOf(AccountManager.get(app)).addAccount(new Account("tester@example.com", "com.google"));
        // Granting up front means no test meets a runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.21);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Screens asking the network provider for a last known location get this fix.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        return base;
    }

    /**
     * A device that has run Splash (the remote config is stored) and a registered user: the user's
     * id, name and referral code are stored as ActivityRegister stores them. Returns the user id.
     */
    public static String signIn(String name, String referCode) throws java.io.IOException {
        start();
        org.robolectric.Robolectric.buildActivity(com.velvidex.spinn.Activity.ActivitySplash.class).setup();
        // Both the auth and the full-screen ad values must be stored before registering, since the
        // register URL comes from the same config.
        waitFor(() -> !com.velvidex.spinn.util.PrefsStore.getAuth().isEmpty()
                && !com.velvidex.spinn.util.PrefsStore.getFull().isEmpty());
        // The IMEI values and emails are built from the name, so each name registers as a separate
        // device and user.
        com.velvidex.spinn.response.UserResponse.User user = com.velvidex.spinn.api.ServiceFactory
                .createService(com.velvidex.spinn.util.PrefsStore.getUrl())
                .registerWithReferral(com.velvidex.spinn.util.PrefsStore.getRegister(), "imei-" + name, "imei2-" + name,
                        "US", name, "token-" + name, referCode, name + "@example.com", "", name + "@example.com")
                .execute().body().getUser();
        // Without a stored user id, screens that need a user route to login, as PushTest shows.
        com.velvidex.spinn.util.PrefsStore.setUserId(user.getId());
        com.velvidex.spinn.util.PrefsStore.setName(user.getName());
        com.velvidex.spinn.util.PrefsStore.setReferralCode(user.getReferCode());
        return user.getId();
    }

    /** Runs the main looper (its clock included) until the condition holds: HTTP answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 s deadline is real time, not virtual time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each failed check advances virtual time by 100 ms before trying again.
            settle(100);
        }
    }

    /** Lets virtual time pass on the main looper while other threads get real time to answer. */
    public static void settle(long millis) {
        // Steps are 50 ms of virtual time each with 10 ms real sleeps: settle(29000) is 580 steps,
        // about 5.8 s of real time; uneven amounts round up, so settle(120) runs three steps (150
        // ms), and settle(0) does nothing.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and lets the loop go on, so time still passes.
                Thread.currentThread().interrupt();
            }
        }
    }
}
