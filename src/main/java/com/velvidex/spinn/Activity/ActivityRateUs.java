/*
 * Shows the rate-us screen and rewards a store visit. onCreate fills the header, message and
 * balance from PrefsStore, loads ads when the network is up, and opens the app's store page when
 * the rate area or button is tapped. Each tap stores the current time and sets rateClicked. On the
 * next onResume, checkRateReward compares that time with now and, if more than 15 seconds have
 * passed, claimRateReward posts the claim. The reply updates the stored and shown balance and
 * opens the in-layout dialog, which a tap on the claim area hides again.
 */
package com.velvidex.spinn.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvidex.spinn.R;
import com.velvidex.spinn.response.CoinResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;
import com.velvidex.spinn.api.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;

public class ActivityRateUs extends AppCompatActivity {

    Button profileButton, rateButton;
    RelativeLayout backLayout, passBookLayout;
    View dialogView;
    RelativeLayout rateLayout;
    RelativeLayout claimLayout;
    TextView coinText, headerText, contentText, dialogText, claimText;
    MediaPlayer mediaPlayer;
    /**
     * Set only by a tap on the rate area and read by checkRateReward, so an ordinary resume, such
     * as the first one after onCreate, never claims a reward.
     */
    boolean rateClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);

        rateLayout = (RelativeLayout) findViewById(R.id.rl_rate);
        contentText = (TextView) findViewById(R.id.txtcontent);
        headerText = findViewById(R.id.Header);
        coinText = findViewById(R.id.Cointext);
        backLayout = findViewById(R.id.back);
        profileButton = findViewById(R.id.Profile);
        passBookLayout = findViewById(R.id.relative);
        rateButton = findViewById(R.id.btn_Rate);
        dialogView = findViewById(R.id.Dialog);
        claimLayout = (RelativeLayout) findViewById(R.id.rl_Claim);
        dialogText = (TextView) findViewById(R.id.dummy_text);
        claimText = findViewById(R.id.Claim);

        contentText.setText(PrefsStore.getRateMsg());
        coinText.setText(PrefsStore.getMainBalance());

        // Created once here and released in onDestroy; claimRateReward starts it only when the
        // reply grants a nonzero coin count.
        mediaPlayer = MediaPlayer.create(this, R.raw.bc);

        // The header text comes from the launching Intent's "title" extra; if that extra is
        // absent, getStringExtra returns null.
        String title = getIntent().getStringExtra("title");
        headerText.setText(title);

        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);

        if (AdManager.isNetworkAvailable(this, true)) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner);
            AdManager.loadSecondBannerAd(adContainer, this);

            FrameLayout ad_container, ad_container1;
            ad_container = (FrameLayout) findViewById(R.id.adsnativ_placeholder);
            ad_container1 = (FrameLayout) findViewById(R.id.fl_adplaceholder2);

            // A stored value of "0" fills the two placeholders with loadNativeAd and
            // loadSecondNativeAd; any other value loads loadUnifiedNativeAd into both.
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, ad_container);
                AdManager.loadSecondNativeAd(this, ad_container1);
            } else {
                AdManager.loadUnifiedNativeAd(this, ad_container);
                AdManager.loadUnifiedNativeAd(this, ad_container1);
            }
        }

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reuses the rate area's handler, so both taps open the store and arm
                // the reward check in the same way.
                rateLayout.performClick();
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI is tried first; if no app handles it, ActivityNotFoundException
                // switches to the https store page, which a browser can open.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }

                // Set after startActivity so that coming back from the store triggers the reward
                // check in onResume.
                rateClicked = true;
                saveRateTime();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRateUs.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRateUs.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });

        claimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the result dialog that claimRateReward makes visible; this is the only
                // place in the activity that hides it.
                dialogView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Saves the tap time in milliseconds with PrefsStore.setTimerValue; checkRateReward reads it
     * back through getTimer.
     */
    private void saveRateTime() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        PrefsStore.setTimerValue(currentTime);
    }

    /**
     * Runs on every onResume but acts once per tap, because the flag and the stored time are both
     * cleared before the network check.
     */
    private void checkRateReward() {
        if (rateClicked) {
            rateClicked = false;
            long installTime = PrefsStore.getTimer();
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Elapsed whole seconds by integer division: 20500 ms away gives 20, which passes,
            // while 15999 ms gives 15, which fails because the test is strictly greater.
            long timeDiff = (currentTime - installTime) / 1000;
            PrefsStore.setTimerValue(0);
            // reward only if the user stayed away for more than 15 seconds
            if (timeDiff > 15) {
                // With no network the claim is not sent, and rateClicked is already false, so the
                // user must tap rate again.
                if (AdManager.isNetworkAvailable(this, true)) {
                    claimRateReward();
                }
            }
        }
    }

    private void claimRateReward() {
        AdManager.showProgressDialog(this);

        // The shared ActivityLogin.apiService is rebuilt from the stored URL before each call.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<CoinResponse> call = ActivityLogin.apiService.claimRateUs(PrefsStore.getRateUs(), PrefsStore.getUserId());
        call.enqueue(new Callback<CoinResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<CoinResponse> call, Response<CoinResponse> response) {

                // Only a successful response is read; an unsuccessful one just closes the progress
                // dialog and shows no message.
                if (response.isSuccessful()) {

                    AdManager.dismissProgressDialog();

                    // A status of "false" shows the server's message in a toast and leaves the
                    // balance untouched.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityRateUs.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    } else {
                        PrefsStore.setMainBalance(response.body().getBalance());
                        coinText.setText(response.body().getBalance());

                        // "0" coins means there is no reward this time: the dialog shows the
                        // server message with an OK label and no sound. Any other value plays the
                        // sound and shows the coin count with a Claim label.
                        if (response.body().getCoins().equals("0")) {
                            dialogView.setVisibility(View.VISIBLE);
                            dialogText.setText(response.body().getMessage());
                            claimText.setText("OK");
                        } else {
                            mediaPlayer.start();
                            dialogView.setVisibility(View.VISIBLE);
                            dialogText.setText("Congratulation you got " + response.body().getCoins() + " coins by rate us");
                            claimText.setText("Claim");
                        }
                    }

                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CoinResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
                // Not claimed: the next return to this screen claims again.
                rateClicked = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs here because this activity resumes when the user returns from the store
        // app.
        checkRateReward();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player created in onCreate before the activity is destroyed.
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onDestroy();
    }
}
