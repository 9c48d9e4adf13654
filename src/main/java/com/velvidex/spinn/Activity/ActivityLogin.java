/*
 * Signs the user in as soon as the screen opens and again on each button press, in both cases only
 * when AdManager reports a network. Each attempt first re-reads the device ids and the first
 * Google account into the fields. It then rebuilds the shared apiService from the stored URL and
 * posts those values with the Firebase token. The asynchronous answer either passes the ids to
 * registration as extras or saves the user into PrefsStore and opens the home screen. The callback
 * reads the fields that identify set, so identify must run before each request.
 */
package com.velvidex.spinn.Activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ApiService;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.UserResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen. It identifies the device and the first Google account, asks the auth URL
 * whether that user is known, and opens the home screen for a known user or registration for a
 * new one (status "false").
 */
public class ActivityLogin extends AppCompatActivity {

    /** The service the screens share; each screen rebuilds it before its calls. */
    public static ApiService apiService;
    /** The font of the sign-in and registration texts. */
    public static Typeface typeface;

    Button loginButton;
    TextView statusText;
    /**
     * Filled by identify on every attempt; the callback reads them when the answer arrives, not
     * when the call was made, so a newer attempt overwrites what an older one's callback sees.
     */
    String imei, imei2, googleName, gmailKey, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Loaded here before the button takes it, so the static typeface is set before any screen
        // can read it.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");

        loginButton = (Button) findViewById(R.id.btn_login);
        statusText = (TextView) findViewById(R.id.tv_status);
        loginButton.setTypeface(typeface);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network nothing is sent, and the button stays usable for another try.
                if (AdManager.isNetworkAvailable(ActivityLogin.this, true)) {
                    login();
                }
            }
        });

        // Signs in at once on start without waiting for the button; the button repeats the same
        // attempt, for example after a failure shown in statusText.
        if (AdManager.isNetworkAvailable(this, true)) {
            login();
        }
    }

    /**
     * imei is the phone's device id where READ_PHONE_STATE allows it, else the Android id; imei2
     * is the Android id. The account's name (its e-mail address) is the gmail key and the e-mail;
     * the part before "@" is the name.
     */
    private void identify() {
        // Read first so that it is ready as the fallback for imei.
        imei2 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Reset on each call so that an id from an earlier attempt never survives when the
        // permission is now missing.
        imei = null;
        // Without the runtime grant getDeviceId is not tried at all, and imei falls back to the
        // Android id.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                // Android 10 and later keep the device id from ordinary apps.
                e.printStackTrace();
            }
        }
        // getDeviceId can also return null when the id is unavailable; imei and imei2 then both
        // carry the Android id.
        if (imei == null) {
            imei = imei2;
        }
        // Only the first Google account is used; with several accounts, the order AccountManager
        // returns decides which one signs in.
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length > 0) {
            email = accounts[0].name;
            gmailKey = accounts[0].name;
            // Example: "abc@x" gives the name "abc"; a name without "@" is used whole.
            googleName = email.contains("@") ? email.substring(0, email.indexOf("@")) : email;
        } else {
            // With no account all three are empty strings rather than null, so the status text and
            // the request still get values.
            email = "";
            gmailKey = "";
            googleName = "";
        }
    }

    private void login() {
        identify();
        statusText.setText("Signing in " + email + "...");
        // Each outcome below, success, error code or failure, dismisses this dialog.
        AdManager.showProgressDialog(this);
        // Rebuilt on every attempt, so the URL currently in PrefsStore is the one used.
        apiService = ServiceFactory.createService(PrefsStore.getUrl());
        // The gmail key and the e-mail are the same account name, and the last argument is always
        // an empty string.
        Call<UserResponse> call = apiService.registerUser(PrefsStore.getAuth(), imei, imei2,
                FirebaseInstanceId.getInstance().getToken(), gmailKey, email, "");
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                AdManager.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // Only the exact string "false" means an unknown user; any other status counts
                    // as signed in.
                    if (response.body().getStatus().equals("false")) {
                        statusText.setText("New user: registration");
                        Intent intent = new Intent(ActivityLogin.this, ActivityRegister.class);
                        // Hands registration the same ids that this attempt sent.
                        intent.putExtra("g_name", googleName);
                        intent.putExtra("imei", imei);
                        intent.putExtra("imei2", imei2);
                        intent.putExtra("gmailkey", gmailKey);
                        intent.putExtra("email", email);
                        startActivity(intent);
                    } else {
                        statusText.setText("Signed in");
                        // Saved before the home screen is started, so the stored values are in
                        // place when it opens.
                        storeUser(response.body());
                        Intent intent = new Intent(ActivityLogin.this, ActivityMain.class);
                        startActivity(intent);
                    }
                } else {
                    // A non-2xx answer shows its HTTP code, for example "Sign-in failed (500)",
                    // and neither screen opens.
                    statusText.setText("Sign-in failed (" + response.code() + ")");
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                // Network and parse failures land here; the throwable's message is shown as it is.
                statusText.setText("Sign-in failed: " + t.getMessage());
            }
        });
    }

    /** Stores the user as registration does in ActivityRegister. */
    private void storeUser(UserResponse body) {
        // Each user field is copied to its own PrefsStore entry; the token comes from the top
        // level of the answer, not from the user.
        PrefsStore.setUserId(body.getUser().getId());
        PrefsStore.setName(body.getUser().getName());
        PrefsStore.setUserEmail(body.getUser().getEmail());
        PrefsStore.setUserCountry(body.getUser().getCountry());
        PrefsStore.setImei(body.getUser().getDeviceId());
        PrefsStore.setReferralCode(body.getUser().getReferCode());
        // points is the coin balance and is stored as the balance.
        PrefsStore.setBalance(body.getUser().getPoints());
        PrefsStore.setToken(body.getToken());
    }
}
