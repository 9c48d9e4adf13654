/*
 * Walks the login screen through both outcomes of looking up the device's account. With no stored
 * user id and no account for this device, it opens registration and passes the account name, the
 * email and the two device identifiers as extras. After an account is registered for those
 * identifiers through the API, tapping login stores the returned user in PrefsStore and opens the
 * main screen. Robolectric's application shadow records every activity start, and the test peeks
 * at these starts and pops them in order.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velvidex.spinn.Host;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.UserResponse;
import com.velvidex.spinn.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device's account is looked up; a new one registers, a known one is stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void newAccountGoesToRegisterKnownAccountIsStoredAndGoesToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signing another user in prepares the backend and its URL; settle lets that user's
        // startup traffic finish, and clearing the started activities and the stored id makes the
        // device look signed out.
        Host.signIn("Other", "");
        Host.settle(4000);
        shadowOf(app).clearNextStartedActivities();
        PrefsStore.setUserId("");
        String androidId = "a1b2c3d4e5f60708", deviceId = "356938035643809";
        // The activity reads ANDROID_ID and the telephony device id, which come back on the
        // register intent as imei2 and imei.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);

        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Peeking waits without consuming, so the next get still returns the register intent.
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent register = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityRegister.class.getName(), register.getComponent().getClassName());
        assertEquals("tester", register.getStringExtra("g_name"));
        // The gmailkey and email extras carry the same address.
        assertEquals("tester@example.com", register.getStringExtra("gmailkey"));
        assertEquals("tester@example.com", register.getStringExtra("email"));
        assertEquals(deviceId, register.getStringExtra("imei"));
        assertEquals(androidId, register.getStringExtra("imei2"));
        // Sending the user to registration stores no user id.
        assertEquals("", PrefsStore.getUserId());

        // Registers the same device identifiers directly, so the next lookup finds an account for
        // them.
        UserResponse.User user = ServiceFactory.createService(PrefsStore.getUrl()).registerWithReferral(
                PrefsStore.getRegister(), deviceId, androidId, "1", "tester", "t", "", "tester@example.com", "",
                "tester@example.com").execute().body().getUser();
        login.findViewById(com.velvidex.spinn.R.id.btn_login).performClick();
        Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ActivityMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.getId(), PrefsStore.getUserId());
        assertEquals("tester", PrefsStore.getName());
        assertEquals(user.getReferCode(), PrefsStore.getReferralCode());
        // The stored balance is the 100-coin welcome bonus that a new registration carries.
        assertEquals("100", PrefsStore.getBalance());
    }
}
