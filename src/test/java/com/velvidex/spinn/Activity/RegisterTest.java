/*
 * Covers the register screen: the country preset from the locale and picked from a dialog, a
 * referral code from another account, the required terms box, and a country list loaded by a tap
 * after an offline start. Each test first signs one user in so that a referral code exists.
 * signedOut then waits out the splash, drops its starts and blanks the stored user id, so
 * registration begins with no user. openRegister passes the device and account extras and waits
 * for the country list reply. Success is read from the stored id, name, balance and country, and
 * from the referrer's passbook fetched through the same API.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration with a country and a referral code, behind the terms box. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Started screens are read from the application's shadow throughout these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** After Host.signIn: the splash it ran has moved on, and the device holds no user. */
    private void signedOut() {
        // 4000 ms lets the splash that signing in ran finish and start its next screen, so that
        // start can be cleared.
        Host.settle(4000);
        shadowOf(app).clearNextStartedActivities();
        // With the id blanked, a non-empty id later shows that registration stored a new user.
        PrefsStore.setUserId("");
    }

    private ActivityRegister openRegister() {
        Intent intent = new Intent(app, ActivityRegister.class).putExtra("g_name", "tester")
                .putExtra("imei", "imei-t").putExtra("imei2", "imei2-t")
                .putExtra("gmailkey", "tester@example.com").putExtra("email", "tester@example.com");
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, intent).setup().get();
        // countries is filled by a server reply, so callers that index into it must wait for it.
        Host.waitFor(() -> register.countries != null);
        return register;
    }

    @Test
    @Config(qualifiers = "en-rCA")
    public void registersInPickedCountryWithReferralAndOpensMain() throws Exception {
        // Returns the referrer's id and leaves that user's referral code stored, which is read
        // before the user is cleared.
        String referrerId = Host.signIn("Rita", "");
        String code = PrefsStore.getReferralCode();
        signedOut();
        ActivityRegister register = openRegister();
        EditText country = register.findViewById(R.id.Country);
        // The en-rCA qualifier sets the locale, and the field is expected to start on the matching
        // country.
        assertEquals("Canada", country.getText().toString());

        register.findViewById(R.id.btn_Country).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_country);
        // The dialog rows follow the order of countries, so the index found here also addresses
        // the row.
        int india = 0;
        while (!register.countries.get(india).getName().equals("India")) {
            india++;
        }
        // performItemClick needs a row view; getView builds one from the adapter at that index.
        list.performItemClick(list.getAdapter().getView(india, null, list), india, india);
        assertEquals("India", country.getText().toString());

        ((EditText) register.findViewById(R.id.Refer)).setText(code);
        // The terms box must be checked, or register is refused, as the third test shows.
        register.findViewById(R.id.btn_Check).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        // The id is stored only after the server accepts, so this waits for the reply.
        Host.waitFor(() -> !PrefsStore.getUserId().isEmpty());
        assertEquals(ActivityMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tester", PrefsStore.getName());
        // 100 for joining plus the 50 referral bonus.
        assertEquals("150", PrefsStore.getBalance());
        // The stored country is the picked entry's id, not its name.
        assertEquals(register.countries.get(india).getId(),
                app.getSharedPreferences("Appcontroller", 0).getString("user_country", null));
        // The referrer's passbook, as the app reads it: welcome bonus plus the refer bonus.
        assertEquals("200", ServiceFactory.createService(PrefsStore.getUrl())
                .fetchPassbook(PrefsStore.getPassbook(), referrerId).execute().body().getBalance());
    }

    /** Opened offline, the country list is loaded by the first tap and shown by the next. */
    @Test
    public void countryButtonLoadsListMissedOffline() throws Exception {
        Host.signIn("Rita", "");
        signedOut();
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network is reported down only during setup, so the list load at setup is missed; it
        // is restored before the first tap, which then loads the list.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        register.findViewById(R.id.btn_Country).performClick();
        Host.waitFor(() -> register.countries != null);
        // With countries loaded, this second tap opens the dialog, whose adapter must hold every
        // country.
        register.findViewById(R.id.btn_Country).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_country);
        assertEquals(register.countries.size(), list.getAdapter().getCount());
    }

    @Test
    public void termsBoxIsRequiredAndTermsTextOpensPolicy() throws Exception {
        Host.signIn("Rita", "");
        signedOut();
        ActivityRegister register = openRegister();
        // The box starts unchecked, so this first tap is refused.
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please select terms & conditions", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        register.findViewById(R.id.btn_Check).performClick();
        // Two taps check and then uncheck the box, so register is refused the same way.
        register.findViewById(R.id.btn_Check).performClick();
        register.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please select terms & conditions", ShadowToast.getTextOfLatestToast());
        // 500 ms gives any wrongly sent request time to show up as a start or a stored id.
        Host.settle(500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("", PrefsStore.getUserId());

        register.findViewById(R.id.Terms).performClick();
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityPolicy.class.getName(), policy.getComponent().getClassName());
        ActivityPolicy screen = Robolectric.buildActivity(ActivityPolicy.class, policy).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        // The policy screen loads the stored policy URL into its web view.
        assertEquals(PrefsStore.getPolicy(), shadowOf(web).getLastLoadedUrl());
    }
}
