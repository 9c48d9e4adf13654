package com.velvidex.spinn.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.OfferResponse;
import com.velvidex.spinn.response.SimpleResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;

public class ActivityBumperOffer extends Activity {

    RelativeLayout startLayout;
    InterstitialAd interstitialAd;
    Button profileButton;
    static Activity currentActivity;
    TextView helpText, headerText, coinText, descriptionText;
    RelativeLayout passBookLayout, backLayout;
    public Boolean timerRunning = false, adOpened = false, returnedFromAd = false;
    Boolean permissionsGranted = false;
    private static final int REQUEST_PERMISSIONS = 1990;

    public static void showClaimDialog(Activity activity, String info) {
        // A screen that was left has no window to show the dialog on.
        if (activity == null || activity.isFinishing()) return;
        final Dialog claimDialog = new Dialog(activity);
        claimDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        claimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        claimDialog.setCancelable(false);
        claimDialog.setContentView(R.layout.claim_dialog1);
        TextView infoText = (TextView) claimDialog.findViewById(R.id.dummy_text);
        infoText.setText(info);
        TextView claimText = (TextView) claimDialog.findViewById(R.id.Claim);
        claimText.setText("OK");
        claimText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
                claimDialog.dismiss();
            }
        });
        claimDialog.show();
    }

    public static void submitReward(Context context, final String data, final String mode) {
        if (mode.equals("0")) {
            AdManager.showProgressDialog(context);
        }
        AdManager.offerSubmitted = true;
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<SimpleResponse> call;
        call = ActivityLogin.apiService.claimOffer(PrefsStore.getOfferComplete(), PrefsStore.getUserId(), data, mode);
        call.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()) {
                    if (mode.equals("0")) {
                        AdManager.dismissProgressDialog();
                    }
                    if (response.body().getStatus().equals("true")) {
                        showClaimDialog(currentActivity, response.body().getMessage());
                    } else {
                        showClaimDialog(currentActivity, response.body().getMessage());
                    }
                } else {
                    if (mode.equals("0")) {
                        AdManager.dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable throwable) {
                if (mode.equals("0")) {
                    AdManager.dismissProgressDialog();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bumper_offer);
        initViews();
        requestPermissions();
        if (AdManager.isNetworkAvailable(this, true)) {
            loadTaskStatus();
        }
    }

    void initViews() {
        AdManager.resetDailyCounterIfNewDay();
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView) findViewById(R.id.Cointext);
        profileButton = (Button) findViewById(R.id.Profile);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        descriptionText = (TextView) findViewById(R.id.Des);
        helpText = (TextView) findViewById(R.id.Help);
        currentActivity = this;
        startLayout = (RelativeLayout) findViewById(R.id.bt_Start);
        headerText.setText("Bumper Offer");
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
        coinText.setText(PrefsStore.getMainBalance());
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityBumperOffer.this, ActivityProfile.class);
                startActivity(intent);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityBumperOffer.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
        startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdManager.dailyLimitReached) {
                    showClaimDialog(currentActivity, "Too much tried to complete this task, please try tomorrow..");
                } else {
                    if (AdManager.isNetworkAvailable(ActivityBumperOffer.this, true)) {
                        AdManager.showProgressDialog(ActivityBumperOffer.this);
                        loadInterstitialAd(ActivityBumperOffer.this);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (returnedFromAd) {
            returnedFromAd = false;
            checkTimerReward();
        } else {
            if (AdManager.installRewardDue) {
                AdManager.installRewardDue = false;
                submitReward(this, AdManager.installedPackage, AdManager.offerType);
                AdManager.offerType = "";
            }
        }
    }

    private void requestPermissions() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) && android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INSTALL_PACKAGES)) {
                permissionsGranted = true;
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.INSTALL_PACKAGES}, REQUEST_PERMISSIONS);
            }
        } else {
            permissionsGranted = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true;
                } else {
                    permissionsGranted = false;
                }
            }
        }
    }

    public void loadInterstitialAd(Context context) {
        AdManager.resetDailyCounterIfNewDay();
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PrefsStore.getFull());
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                adOpened = true;
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdManager.dismissProgressDialog();
            }

            @Override
            public void onAdLoaded() {
                AdManager.dismissProgressDialog();
                if (AdManager.isNetworkAvailable(ActivityBumperOffer.this, true)) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                if (adOpened) {
                    adOpened = false;
                    handleAdCompleted();
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (adOpened) {
                    adOpened = false;
                    handleAdCompleted();
                }
            }
        });
    }

    private void checkTimerReward() {
        AdManager.awaitingInstall = false;
        if (AdManager.offerType.equals("0")) {
            if (timerRunning) {
                timerRunning = false;
                long startTime = PrefsStore.getTimer();
                long endTime = Calendar.getInstance().getTimeInMillis();
                long msElapsed = endTime - startTime;
                long secondsElapsed = msElapsed / 1000;
                PrefsStore.setTimer(0);
                // The reward needs more than 30 seconds away from the app after the ad
                if (secondsElapsed > 30) {
                    submitReward(this, "", AdManager.offerType);
                    AdManager.offerType = "";
                } else {
                    AdManager.showToast("Fail Try Again...");
                }
            }
        }
    }

    private void handleAdCompleted() {
        if (AdManager.offerType.equals("0")) {
            returnedFromAd = true;
            timerRunning = true;
            PrefsStore.setTimer(Calendar.getInstance().getTimeInMillis());
        } else if (AdManager.offerType.equals("1")) {
            AdManager.awaitingInstall = true;
        }
        int cClick = PrefsStore.getCClick();
        PrefsStore.setCClick(cClick + 1);
        AdManager.updateDailyLimitFlag();
    }

    public void loadTaskStatus() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<OfferResponse> call = ActivityLogin.apiService.checkOffer(PrefsStore.getCheckOffer(), PrefsStore.getUserId());
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    if (response.body().getStatus().equals("false")) {
                        startLayout.setVisibility(View.GONE);
                        showClaimDialog(currentActivity, response.body().getMessage());
                    } else {
                        startLayout.setVisibility(View.VISIBLE);
                        AdManager.offerType = response.body().getType();
                        descriptionText.setText(response.body().getDescription());
                        helpText.setText(response.body().getHelp());
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentActivity == this) currentActivity = null;
    }
}
