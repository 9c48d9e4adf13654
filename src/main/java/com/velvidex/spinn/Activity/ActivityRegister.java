/*
 * Collects a country, a referral code and terms acceptance for a new account, then sends them to
 * the server with the device and Google account details from the launching intent. Countries are
 * fetched from the server at creation or on demand, one is preselected from the stored locale, and
 * a tap in the country dialog overrides that choice. A local broadcast receiver re-reads the
 * messaging token when registration completes and shows pushed messages as toasts. Registration
 * needs a network and the terms toggle on. A successful reply's user fields are saved to
 * PrefsStore before ActivityMain starts.
 */
package com.velvidex.spinn.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velvidex.spinn.Firebase.FirebaseConstants;
import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.CountryAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.Country;
import com.velvidex.spinn.response.OfferListResponse;
import com.velvidex.spinn.response.UserResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityRegister extends AppCompatActivity {

    Button countryButton,registerButton,termsCheckButton;
    TextView termsText;
    String regId;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    EditText countryInput,referInput;
    String gmailKey;
    /**
     * countryCode holds the server id of the chosen country (getId), not its code field.
     * referValue is only read from the referral box when register is tapped.
     */
    String countryCode,referValue,email,googleName,imei,imei2;
    /**
     * Null until a country load succeeds, then replaced as a whole by each load. The dialog
     * adapter and its click handler both index into it.
     */
    public ArrayList<Country> countries;
    /**
     * Flipped by the check button; registration is refused while it is false.
     */
    boolean termsAccepted=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        countryInput = (EditText)findViewById(R.id.Country);
        referInput = (EditText)findViewById(R.id.Refer);
        countryButton = (Button)findViewById(R.id.btn_Country);
        termsText = (TextView) findViewById(R.id.Terms);
        termsCheckButton = (Button)findViewById(R.id.btn_Check);



        termsText.setPaintFlags(termsText.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
        // The typeface comes from a static field on ActivityLogin and is applied as it was set
        // there.
        termsText.setTypeface(ActivityLogin.typeface);


        // Extras missing from the intent leave these fields null, and they are passed to the
        // register call as they stand.
        Intent intent = getIntent();
        googleName = intent.getStringExtra("g_name");
        imei = intent.getStringExtra("imei");
        imei2 = intent.getStringExtra("imei2");
        gmailKey = intent.getStringExtra("gmailkey");
        email = intent.getStringExtra("email");

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals(FirebaseConstants.registrationCompleteAction)) {
                    // The topic subscription runs on every registration-complete broadcast, before
                    // the token is re-read.
                    com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(FirebaseConstants.globalTopic);

                    loadRegId();

                } else if (intent.getAction().equals(FirebaseConstants.pushNotificationAction)) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");


                    Toast.makeText(getApplicationContext(),
                            "Push notification:" + message, Toast.LENGTH_LONG).show();
                }
            }

        };
        // One receiver is registered under two filters, so onReceive tells them apart by action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(FirebaseConstants.registrationCompleteAction));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(FirebaseConstants.pushNotificationAction));
        // Also reads the token straight away, since the broadcast path only refreshes it when
        // registration completes while this receiver is registered.
        loadRegId();
        registerButton = (Button)findViewById(R.id.btnRegister);


        termsCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable and the flag change together, so the shown tick always matches
                // termsAccepted.
                if (termsAccepted){
                    termsCheckButton.setBackgroundResource(R.drawable.uncheck);
                    termsAccepted =false;

                }else {
                    termsCheckButton.setBackgroundResource(R.drawable.check);
                    termsAccepted =true;
                }

            }
        });

        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRegister.this, ActivityPolicy.class);
                startActivity(intent);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Read before the network check, so even a refused tap updates referValue.
                referValue = referInput.getText().toString();


                // Offline, the tap does nothing more, and the terms check only runs when a network
                // is available.
                if (AdManager.isNetworkAvailable(ActivityRegister.this, true)) {
                    if (!termsAccepted) {
                    Toast.makeText(ActivityRegister.this, "Please select terms & conditions", Toast.LENGTH_LONG).show();

                    } else {

                        submitRegistration();

                    }
                }

            }
        });


        countryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a loaded list (no network at creation, or a failed load) the tap loads it.
                if (countries == null) loadCountries(); else showCountryDialog();

            }
        });

        // Countries load when a network is available at creation. Otherwise countries keeps its
        // earlier value, null on a fresh start, until the country button loads them.
        if (AdManager.isNetworkAvailable(this, true)) {



            loadCountries();
        }


    }




    /**
     * Builds a new titleless dialog on each call. The country button only reaches it once
     * countries is non-null.
     */
    void showCountryDialog() {
        final Dialog dialog = new Dialog(ActivityRegister.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);


        dialog.setContentView(R.layout.custom_dialog_country);
        ListView listView = (ListView) dialog.findViewById(R.id.list_country);

        // The adapter gets the same list object, so row position i maps directly to
        // countries.get(i).
        listView.setAdapter(new CountryAdapter(ActivityRegister.this, countries));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                countryInput.setText(countries.get(i).getName());
                // Example: picking a row whose id is "12" shows that row's name and sets
                // countryCode to "12", replacing any preselection.
                countryCode = countries.get(i).getId();
                dialog.dismiss();

            }
        });


        dialog.show();
    }





    private void loadRegId() {
        regId = getApplicationContext().getSharedPreferences(FirebaseConstants.preferencesName, Context.MODE_PRIVATE).getString("regId", null);

        // regId ends up holding what the instance token call returns. This runs at creation and
        // again on each registration-complete broadcast.
        regId = FirebaseInstanceId.getInstance().getToken();

    }




    private void submitRegistration() {
        AdManager.showProgressDialog(ActivityRegister.this);
        // Each request rebuilds the static ActivityLogin.apiService from the stored base URL,
        // replacing the instance held there.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        // The arguments are positional. countryCode is whichever value the preselection or the
        // dialog set last, and regId is the token read most recently.
        ActivityLogin.apiService.registerWithReferral(PrefsStore.getRegister(), imei, imei2, countryCode
                , googleName, regId, referValue, gmailKey,"",email).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                // The progress dialog is dismissed on every path: a successful reply, an HTTP
                // error (which shows no message) and onFailure.
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();

                    // Status is compared as the string "false", so any other status string is
                    // treated as success.
                    if (response.body().getStatus().equals("false")) {

                        Toast.makeText(ActivityRegister.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    } else {

                        // The user fields are written to PrefsStore before ActivityMain starts.
                        // This activity is not finished, so it stays on the back stack.
                        PrefsStore.setUserId(response.body().getUser().getId());
                        PrefsStore.setName(response.body().getUser().getName());
                        PrefsStore.setUserEmail(response.body().getUser().getEmail());
                        PrefsStore.setUserCountry(response.body().getUser().getCountry());
                        PrefsStore.setImei(response.body().getUser().getDeviceId());
                        PrefsStore.setReferralCode(response.body().getUser().getReferCode());
                        PrefsStore.setBalance(response.body().getUser().getPoints());
                        PrefsStore.setToken(response.body().getToken());
                        Intent intent = new Intent(ActivityRegister.this, ActivityMain.class);
                        startActivity(intent);
                    }
                } else
                    AdManager.dismissProgressDialog();


            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                // Network or parsing failures show the throwable's message through AdManager.
                AdManager.showToast(t.getMessage());
            }
        });


    }


    private void loadCountries() {

        AdManager.showProgressDialog(ActivityRegister.this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        // The query passes PrefsStore.getCountry(), and the country list comes back inside an
        // OfferListResponse.
        ActivityLogin.apiService.fetchCountries(PrefsStore.getCountry()).enqueue(new Callback<OfferListResponse>() {
            @Override
            public void onResponse(Call<OfferListResponse> call, Response<OfferListResponse> response) {

                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityRegister.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        List<Country> allCountries = response.body().getCountries();
                        // A new list is built on each load, so repeated loads never duplicate
                        // entries. Each server country is copied field by field into a new
                        // Country.
                        countries = new ArrayList<>();
                        for (int i = 0; i < allCountries.size(); i++) {
                            Country country = new Country();

                            // Each field re-reads response.body().getCountries(), which is the
                            // same list that allCountries holds.
                            String id = response.body().getCountries().get(i).getId();
                            String name = response.body().getCountries().get(i).getName();
                            String code = response.body().getCountries().get(i).getCode();
                            String dial = response.body().getCountries().get(i).getDial();

                            country.setId(id);
                            country.setName(name);
                            country.setCode(code);
                            country.setDial(dial);
                            countries.add(country);


                        }

                        // preselect the country matching the stored ISO code
                        for (int i = 0; i < countries.size(); i++) {
                            // This is a substring match and the loop never breaks, so the last
                            // match wins. Example: if getLocale() returns "US" and two codes
                            // contain "US", the later entry's name and id are kept.
                            if (countries.get(i).getCode().contains(PrefsStore.getLocale())) {
                                countryInput.setText(countries.get(i).getName());
                                countryCode = countries.get(i).getId();
                            }
                        }


                    }

                } else
                    AdManager.dismissProgressDialog();


            }

            @Override
            public void onFailure(Call<OfferListResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver from both filters at once, matching the two registrations made in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onDestroy();
    }


}
