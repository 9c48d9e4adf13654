/*
 * Shows a seven-day check-in grid where each unclaimed day is redeemed by watching a video ad,
 * after which the claim is sent to the server and the coin balance is updated. onCreate prepares
 * the rewarded video ad and then runs initViews, which binds the views, wires the claim dialog,
 * fetches the check-in list when online, and loads the banner and native ads. setClickListeners
 * makes each day tile record selectedDay and open the dialog. A completed rewarded video, or a
 * closed fallback interstitial, calls claimReward, which submits selectedDay and redraws the grid
 * through updateDayStates. The static rewardedAd, rewardAttempts and pendingAction are shared
 * between the claim button and the ad listeners, and pendingAction equal to "reward" is what turns
 * a shown ad into a claim.
 */
package com.velvidex.spinn.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.CheckInItem;
import com.velvidex.spinn.response.CoinBalanceResponse;
import com.velvidex.spinn.response.ItemListResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityDailyCheckIn extends AppCompatActivity {
    /**
     * Tiles dayLayout1 to dayLayout7 match checkInList positions 0 to 6 in updateDayStates and the
     * strings "1" to "7" in selectedDay.
     */
    RelativeLayout dayLayout1, dayLayout2, dayLayout3, dayLayout4, dayLayout5, dayLayout6, dayLayout7,
            backLayout, claimLayout, passBookLayout;
    TextView dailyTitleText, day1Text, day2Text, day3Text, day4Text, day5Text, day6Text, day7Text, headerText, claimText, coinText,
            dialogText;
    /**
     * Each mark is made visible when its day counts as claimed, either from the server status or
     * after a successful claim; no code here hides a mark again.
     */
    RelativeLayout claimedMark1, claimedMark2, claimedMark3, claimedMark4, claimedMark5, claimedMark6, claimedMark7;
    View dialogView;
    MediaPlayer rewardSound;
    /**
     * Stays null until the first successful fetch, which is why claimReward checks for null before
     * calling updateDayStates.
     */
    public ArrayList<CheckInItem> checkInList;
    Button profileButton;

    /**
     * Counts consecutive rewarded-ad load failures. It is reset to 0 by a successful load and by
     * initRewardAd, and the claim button reads it to choose between retrying the load and falling
     * back to an interstitial.
     */
    public static int rewardAttempts;
    /**
     * Static, so the ad instance and its listener are shared by every instance of this activity.
     */
    static com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    /**
     * Set to "reward" just as an ad is shown. Completion or close callbacks only submit a claim
     * while it holds that value, and they clear it first.
     */
    static String pendingAction = "";

    /**
     * Holds "1" to "7" from the last tile tapped. claimReward sends it to the server and matches
     * it to pick which mark to show.
     */
    String selectedDay = "";

    /**
     * Created fresh on each call to showInterstitialAd and used only by that fallback path.
     */
    InterstitialAd interstitialAd;
    FrameLayout nativeAdContainer, nativeAdContainer2;
    LinearLayout adView;
    LinearLayout adChoicesContainer;
    NativeAd nativeAd;
    AdChoicesView adChoicesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check_in);
        // Runs before initViews so the ad starts loading early. A failure is only printed, which
        // leaves rewardedAd null, and the claim button then retries initRewardAd.
        try {
            initRewardAd(ActivityDailyCheckIn.this);

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initViews();
    }

    void initViews() {

        profileButton = findViewById(R.id.Profile);
        passBookLayout = findViewById(R.id.relative);
        dailyTitleText = findViewById(R.id.txtDaily);
        day1Text = findViewById(R.id.txtDay1);
        day2Text = findViewById(R.id.txtDay2);
        day3Text = findViewById(R.id.txtDay3);
        day4Text = findViewById(R.id.txtDay4);
        day5Text = findViewById(R.id.txtDay5);
        day6Text = findViewById(R.id.txtDay6);
        day7Text = findViewById(R.id.txtDay7);
        headerText = findViewById(R.id.Header);
        claimText = findViewById(R.id.Claim);
        coinText = findViewById(R.id.Cointext);
        dialogText = findViewById(R.id.dummy_text);
        dialogView = findViewById(R.id.Dialog);

        dayLayout1 = findViewById(R.id.relative_day1);
        dayLayout2 = findViewById(R.id.relative_day2);
        dayLayout3 = findViewById(R.id.relative_day3);
        dayLayout4 = findViewById(R.id.relative_day4);
        dayLayout5 = findViewById(R.id.relative_day5);
        dayLayout6 = findViewById(R.id.relative_day6);
        dayLayout7 = findViewById(R.id.relative_day7);

        backLayout = findViewById(R.id.back);
        claimLayout = findViewById(R.id.rl_Claim);

        rewardSound = MediaPlayer.create(this, R.raw.bc);

        claimedMark1 = findViewById(R.id.rl_day1);
        claimedMark2 = findViewById(R.id.rl_day2);
        claimedMark3 = findViewById(R.id.rl_day3);
        claimedMark4 = findViewById(R.id.rl_day4);
        claimedMark5 = findViewById(R.id.rl_day5);
        claimedMark6 = findViewById(R.id.rl_day6);
        claimedMark7 = findViewById(R.id.rl_day7);

        dailyTitleText.setTypeface(ActivityMain.boldTypeface);
        day1Text.setTypeface(ActivityMain.boldTypeface);
        day2Text.setTypeface(ActivityMain.boldTypeface);
        day3Text.setTypeface(ActivityMain.boldTypeface);
        day4Text.setTypeface(ActivityMain.boldTypeface);
        day5Text.setTypeface(ActivityMain.boldTypeface);
        day6Text.setTypeface(ActivityMain.boldTypeface);
        day7Text.setTypeface(ActivityMain.boldTypeface);

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        // Shows the stored balance at once; a successful claim later replaces it with the server's
        // figure.
        coinText.setText(PrefsStore.getCoin());
        headerText.setText(title);
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);

        claimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog button has two roles: "Claim" starts the ad flow, while any other
                // text, such as the "OK" set after a server refusal, only closes the dialog.
                if (claimText.getText().toString().equals("Claim")) {
                    if (rewardedAd != null) {
                        if (rewardedAd.isLoaded()) {
                            rewardedAd.show();
                            // Set as the video starts so that onRewardedVideoCompleted turns a
                            // full viewing into a claim.
                            pendingAction = "reward";
                            dialogView.setVisibility(View.GONE);
                        } else {
                            // For example, after one failed load rewardAttempts is 1 and a tap
                            // retries the load. After a second failure it is 2, so the next tap
                            // resets it to 0 and shows an interstitial instead. At 0, meaning
                            // still loading, or above 2, only the toast appears.
                            if (rewardAttempts == 1) {
                                loadRewardAd();
                            } else if (rewardAttempts == 2) {
                                rewardAttempts = 0;
                                showInterstitialAd(ActivityDailyCheckIn.this);
                            }
                            Toast.makeText(ActivityDailyCheckIn.this, "Video are loading....",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null rewardedAd means the earlier initRewardAd threw, so setup is
                        // tried again and the user is told to wait.
                        try {
                            initRewardAd(ActivityDailyCheckIn.this);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Toast.makeText(ActivityDailyCheckIn.this, "Video are loading....",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialogView.setVisibility(View.GONE);
                }
            }
        });

        // Check Internet
        if (AdManager.isNetworkAvailable(this, true)) {
            fetchCheckIns();
            // Shows an interstitial that AdManager loaded elsewhere, but only if it is already
            // loaded.
            if (AdManager.interstitialAd != null)
                if (AdManager.interstitialAd.isLoaded()) {
                    AdManager.interstitialAd.show();
                }
            AdManager.loadSecondBannerAd((LinearLayout) findViewById(R.id.banner), this);

            nativeAdContainer = findViewById(R.id.adsnativ_placeholder);
            nativeAdContainer2 = findViewById(R.id.fl_adplaceholder2);

            // A stored value of "0" uses loadNativeAd and loadSecondNativeAd. Any other value
            // loads a unified native ad into both containers.
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, nativeAdContainer);
                AdManager.loadSecondNativeAd(this, nativeAdContainer2);
            } else {
                AdManager.loadUnifiedNativeAd(this, nativeAdContainer);
                AdManager.loadUnifiedNativeAd(this, nativeAdContainer2);
            }
        }

        // Listeners are wired whether or not the device is online, because each tile checks the
        // network again when tapped.
        setClickListeners();
    }

    /**
     * Attaches the tile, back, profile and passbook handlers. The seven tile handlers are
     * identical apart from the day string they store.
     */
    void setClickListeners() {

        dayLayout1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // selectedDay changes even when offline, but the dialog only opens when the
                // network check passes, so no claim can start from an offline tap.
                selectedDay = "1";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });

        dayLayout2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                selectedDay = "2";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });

        dayLayout3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                selectedDay = "3";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });

        dayLayout4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                selectedDay = "4";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });

        dayLayout5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                selectedDay = "5";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });

        dayLayout6.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                selectedDay = "6";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });

        dayLayout7.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                selectedDay = "7";
                if (AdManager.isNetworkAvailable(ActivityDailyCheckIn.this, true)) {
                    dialogView.setVisibility(View.VISIBLE);
                    claimText.setText("Claim");
                    dialogText.setText("Watch full video to get Check Reward.");
                }
            }
        });
        // Back arrow behaves like the system back button.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opens the profile screen on top of this one.
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDailyCheckIn.this, ActivityProfile.class);
                startActivity(intent);
            }
        });
        // Opens the passbook screen on top of this one.
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDailyCheckIn.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a progress dialog, asks the server for this user's check-in days, and hands the result
     * to updateDayStates.
     */
    private void fetchCheckIns() {
        AdManager.showProgressDialog(ActivityDailyCheckIn.this);
        // Rebuilds the shared ActivityLogin.apiService from the stored base URL. claimReward
        // reuses this instance without rebuilding it.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        retrofit2.Call<ItemListResponse> call = ActivityLogin.apiService.fetchCheckins(PrefsStore.getCheckin(), PrefsStore.getUserId());
        call.enqueue(new Callback<ItemListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ItemListResponse> call, Response<ItemListResponse> response) {
                // The progress dialog is closed on every path: inside the try on success, in the
                // else branch on an HTTP error, and in onFailure on a network failure.
                if (response.isSuccessful()) {
                    try {
                        AdManager.dismissProgressDialog();
                        // Any status other than the exact string "false" counts as success. On
                        // "false", the grid and checkInList are left unchanged.
                        if (!response.body().getStatus().equals("false")) {
                            List<CheckInItem> list = response.body().getData();
                            // A fresh list replaces any earlier one, copying each field into a new
                            // CheckInItem.
                            checkInList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                CheckInItem checkInItem = new CheckInItem();
                                String id = response.body().getData().get(i).getId();
                                String day = response.body().getData().get(i).getDay();
                                String credit = response.body().getData().get(i).getCredit();
                                String status = response.body().getData().get(i).getStatus();
                                String image = response.body().getData().get(i).getImage();
                                checkInItem.setId(id);
                                checkInItem.setDay(day);
                                checkInItem.setCredit(credit);
                                checkInItem.setStatus(status);
                                checkInItem.setImage(image);
                                checkInList.add(checkInItem);
                            }
                            updateDayStates();
                        }

                    } catch (Exception ex) {
                        // Errors such as a null body, fewer than seven entries, or a non-numeric
                        // status thrown from updateDayStates are only printed, so the grid may be
                        // left partly updated.
                        ex.printStackTrace();
                    }

                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ItemListResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }

    /**
     * Expects at least seven entries ordered day 1 to day 7, so index i drives tile i+1. Each
     * tile's text is taken from getImage. A status that parses to a nonzero int marks the day
     * claimed and disables its tile. A status of 0 changes nothing, so a mark that is already
     * shown stays shown.
     */
    void updateDayStates() {

        day1Text.setText(checkInList.get(0).getImage());
        day2Text.setText(checkInList.get(1).getImage());
        day3Text.setText(checkInList.get(2).getImage());
        day4Text.setText(checkInList.get(3).getImage());
        day5Text.setText(checkInList.get(4).getImage());
        day6Text.setText(checkInList.get(5).getImage());
        day7Text.setText(checkInList.get(6).getImage());
        if (Integer.parseInt(checkInList.get(0).getStatus()) != 0) {
            claimedMark1.setVisibility(View.VISIBLE);
            dayLayout1.setEnabled(false);
        }
        if (Integer.parseInt(checkInList.get(1).getStatus()) != 0) {
            claimedMark2.setVisibility(View.VISIBLE);
            dayLayout2.setEnabled(false);
        }
        if (Integer.parseInt(checkInList.get(2).getStatus()) != 0) {
            claimedMark3.setVisibility(View.VISIBLE);
            dayLayout3.setEnabled(false);
        }
        if (Integer.parseInt(checkInList.get(3).getStatus()) != 0) {
            claimedMark4.setVisibility(View.VISIBLE);
            dayLayout4.setEnabled(false);
        }
        if (Integer.parseInt(checkInList.get(4).getStatus()) != 0) {
            claimedMark5.setVisibility(View.VISIBLE);
            dayLayout5.setEnabled(false);
        }
        if (Integer.parseInt(checkInList.get(5).getStatus()) != 0) {
            claimedMark6.setVisibility(View.VISIBLE);
            dayLayout6.setEnabled(false);
        }
        if (Integer.parseInt(checkInList.get(6).getStatus()) != 0) {
            claimedMark7.setVisibility(View.VISIBLE);
            dayLayout7.setEnabled(false);
        }
    }

    /**
     * Resets the shared flags, gets the rewarded video instance, attaches a listener, and starts
     * the first load. Calling it again replaces the listener on the same shared instance.
     */
    public void initRewardAd(final Context context) {

        pendingAction = "";
        rewardAttempts = 0;
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);

        rewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                rewardAttempts = 0;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Read by the claim button: 1 triggers a reload, and 2 triggers the interstitial
                // fallback.
                rewardAttempts++;
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // If the video was closed before it finished, pendingAction is still "reward", so
                // the next ad is loaded here. If it was completed, the flag was already cleared
                // and this reload is skipped.
                if (pendingAction.equals("reward"))
                    loadRewardAd();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {
                if (pendingAction.equals("reward")) {
                    // Cleared before claimReward so that a later close callback or a repeated
                    // completion cannot submit a second claim.
                    pendingAction = "";

                    claimReward();
                }
            }

        });

        loadRewardAd();
    }

    public void loadRewardAd() {
        // The ad unit id comes from PrefsStore.getRvideo, and concatenating with "" turns it into
        // a String.
        rewardedAd.loadAd("" + PrefsStore.getRvideo(), new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Submits selectedDay as a claim, then on success plays the sound, shows that day's mark, and
     * stores and displays the new coin total.
     */
    private void claimReward() {
        AdManager.showProgressDialog(ActivityDailyCheckIn.this);
        retrofit2.Call<CoinBalanceResponse> call = ActivityLogin.apiService.submitCheckin(PrefsStore.getClaimCheckin(), PrefsStore.getUserId(),
                selectedDay);
        call.enqueue(new Callback<CoinBalanceResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(retrofit2.Call<CoinBalanceResponse> call, Response<CoinBalanceResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        AdManager.dismissProgressDialog();
                        // "false" means the server refused the claim. Its message goes into the
                        // dialog, and the button becomes "OK" so the next tap only closes it.
                        if (response.body().getStatus().equals("false")) {
                            dialogView.setVisibility(View.VISIBLE);
                            dialogText.setText(response.body().getMessage());
                            claimText.setText("OK");
                        } else {
                            rewardSound.start();
                            if (selectedDay.equals("1"))
                                claimedMark1.setVisibility(View.VISIBLE);
                            if (selectedDay.equals("2"))
                                claimedMark2.setVisibility(View.VISIBLE);
                            if (selectedDay.equals("3"))
                                claimedMark3.setVisibility(View.VISIBLE);
                            if (selectedDay.equals("4"))
                                claimedMark4.setVisibility(View.VISIBLE);
                            if (selectedDay.equals("5"))
                                claimedMark5.setVisibility(View.VISIBLE);
                            if (selectedDay.equals("6"))
                                claimedMark6.setVisibility(View.VISIBLE);
                            if (selectedDay.equals("7"))
                                claimedMark7.setVisibility(View.VISIBLE);

                            // The server's coin figure is saved to prefs so other screens and the
                            // next onCreate show the new balance.
                            PrefsStore.setCoin(response.body().getCoins());
                            coinText.setText(response.body().getCoins());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs after the try even if handling the body threw. It reapplies the last
                    // fetched statuses, which this claim does not refresh.
                    if (checkInList != null) updateDayStates();
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CoinBalanceResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the player created in initViews; it must not be started again after this.
        rewardSound.stop();
        rewardSound.release();
        super.onDestroy();
    }

    /**
     * Fallback used when the rewarded video failed to load twice. It shows a progress dialog while
     * a fresh interstitial loads and shows it as soon as it is ready.
     */
    public void showInterstitialAd(final Context context) {

        AdManager.showProgressDialog(ActivityDailyCheckIn.this);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PrefsStore.getFull());
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                AdManager.dismissProgressDialog();
                if (interstitialAd != null)

                    if (interstitialAd.isLoaded()) {

                        // Unlike the rewarded path, no full viewing is needed: closing this
                        // interstitial is enough to claim, because of this flag.
                        pendingAction = "reward";
                        dialogView.setVisibility(View.GONE);
                        interstitialAd.show();

                    }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                AdManager.dismissProgressDialog();

                // No claim is made when the interstitial fails. Instead, another rewarded load is
                // tried so the user can tap Claim again.
                loadRewardAd();
            }

            @Override
            public void onAdClosed() {
                // Submits the claim once, then always starts a new rewarded load, whether or not a
                // claim was pending.
                if (pendingAction.equals("reward")) {
                    pendingAction = "";

                    claimReward();
                }
                loadRewardAd();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });
    }
}
