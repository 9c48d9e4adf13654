/*
 * Runs a prize wheel whose stopping point is chosen by a server call, and lets the user earn more
 * spins by watching a rewarded video, with an interstitial as a fallback. onCreate binds the
 * views, builds the eight wheel pieces, loads ads and wires the click handlers. The play button
 * calls startSpin when the spin count text is not "0"; otherwise it opens the ad dialog whose
 * buttons setupAdDialog wires. The rewarded listener, the 7000 ms fallback timer and the
 * interstitial listener share the static flags adLoading and rewardAction. Both ad paths end in
 * claimSpin, which updates the balance, the spin count and PrefsStore, while playState blocks back
 * navigation during a spin.
 */
package com.velvidex.spinn.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.SpinBalanceResponse;
import com.velvidex.spinn.response.SpinPositionResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;

public class ActivitySpinToWin extends AppCompatActivity {

    /**
     * Picked once per onCreate from spinOptions, so it is 4, 5, 6 or 7. It is compared with
     * PrefsStore.getCVdo() to choose the dialog header and, in claimSpin, to decide when that
     * counter is reset.
     */
    public static int spinTarget;
    /**
     * This class only writes it: "complete" when a rewarded video finishes, and "" after a
     * successful claim.
     */
    public static String lastAction = "";
    /**
     * Set to "spin" whenever a rewarded video or an interstitial is shown; claimSpin and
     * onRewardedVideoAdClosed act only on that value.
     */
    public static String rewardAction = "";
    /**
     * Static, so it is shared by every instance of the screen. It is created by initRewardedAd,
     * and loadRewardedAd dereferences it, so initRewardedAd must have run first.
     */
    public static com.google.android.gms.ads.reward.RewardedVideoAd rewardedAd;
    /**
     * True while the user has asked for a video that is not loaded yet. Both load callbacks show
     * an ad only while it is set and clear it when they do, so a later background load does not
     * pop up an ad.
     */
    public static Boolean adLoading = false;
    public static Boolean delayScheduled = false;
    TextView spinValueText, leftText, headerText, coinText;
    TextView dialogHeader, dialogMessage;
    View dialogView, claimView;
    MediaPlayer winSound;
    public ProgressDialog loadingDialog;
    LuckyWheelView luckyWheel;
    TextView yesText, cancelText;
    RelativeLayout backLayout, claimLayout, passBookLayout;
    InterstitialAd interstitialAd;
    Button playButton, profileButton;
    rubikstudio.library.model.LuckyItem piece200, piece700, piece400, piece500, piece100, piece600, piece300, piece800;
    /**
     * List order is wheel order: 200, 300, 400, 500, 600, 100, 700, 800, not numeric. The
     * selection listener maps the wheel index back through this list, so reordering changes which
     * prize text is reported.
     */
    List<rubikstudio.library.model.LuckyItem> wheelPieces = new ArrayList<>();
    MediaPlayer spinSound;
    /**
     * Holds "play" from the start of a spin until the wheel stops; onBackPressed refuses to leave
     * while it is non-empty.
     */
    String playState = "";

    /**
     * Each element has equal odds, for example 1/4 for each value of {4, 5, 6, 7}. An empty array
     * makes nextInt throw IllegalArgumentException.
     */
    public static int randomElement(int[] values) {
        int index = new Random().nextInt(values.length);
        return values[index];
    }

    /**
     * The unit id comes from PrefsStore.getRvideo(), turned into a String by the concatenation.
     * This is also called on close and on load failure, so a failed load is retried at once with
     * no delay.
     */
    public static void loadRewardedAd() {

        rewardedAd.loadAd(PrefsStore.getRvideo() + "", new AdRequest.Builder().build());
    }

    /**
     * This only acts when rewardAction is "spin". onRewardedVideoCompleted and the interstitial
     * listener's onAdClosed both call it once the user has earned spins.
     */
    public void claimSpin(final Activity activity) {
        if (rewardAction.equals("spin")) {
            AdManager.showProgressDialog(activity);

            // The service is rebuilt from the stored URL on every claim instead of reusing an
            // earlier instance.
            ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
            retrofit2.Call<SpinBalanceResponse> call = ActivityLogin.apiService.claimSpins(PrefsStore.getPlayVideo(), PrefsStore.getUserId());

            call.enqueue(new Callback<SpinBalanceResponse>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(retrofit2.Call<SpinBalanceResponse> call, final Response<SpinBalanceResponse> response) {
                    if (response.isSuccessful()) {
                        AdManager.dismissProgressDialog();
                        // loadingDialog may still be up from the path where the user waited for a
                        // video, so it is closed here as well as the AdManager dialog.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The server reports refusal through the string flag "false"; any other
                        // flag value is treated as success.
                        if (response.body().getFlag().equals("false")) {
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            winSound.start();
                            claimView.setVisibility(View.VISIBLE);
                            dialogMessage.setText("Congratulation you win " + response.body().getSpin() + " spins");
                            spinValueText.setText(response.body().getSpin());
                            coinText.setText(response.body().getBalance());
                            PrefsStore.setMainBalance(response.body().getBalance());
                            PrefsStore.setSpin(response.body().getSpin());
                            lastAction = "";
                            // If the counter has reached spinTarget it jumps to 50 and then
                            // becomes 51. Example: spinTarget 5 and counter 5 give 51, while a
                            // counter of 3 just becomes 4. This code only raises it past 50, so it
                            // cannot match a target of 4 to 7 again.
                            if (spinTarget == PrefsStore.getCVdo()) {
                                PrefsStore.setCVdo(50);
                            }
                            PrefsStore.setCVdo(PrefsStore.getCVdo() + 1);
                        }
                    } else {
                        // A non-2xx reply only closes the AdManager dialog; no message is shown.
                        AdManager.dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SpinBalanceResponse> call, Throwable t) {
                    AdManager.dismissProgressDialog();
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin_to_win);

        AdManager.resetDailyCounterIfNewDay();
        // winSound is created once and released only in onDestroy, unlike spinSound, which
        // onResume recreates.
        winSound = MediaPlayer.create(this, R.raw.bc);
        try {
            // Any exception during rewarded ad setup is logged so the screen still opens;
            // rewardedAd may then be null, which the Yes handler checks.
            initRewardedAd(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        spinTarget = randomElement(spinOptions);
        spinValueText = findViewById(R.id.txtSpinValue);
        headerText = findViewById(R.id.Header);
        coinText = findViewById(R.id.Cointext);
        yesText = findViewById(R.id.Yes);
        cancelText = findViewById(R.id.Cancel);
        dialogHeader = findViewById(R.id.DialogHeader);
        dialogMessage = findViewById(R.id.dummy_text);
        leftText = findViewById(R.id.Left);
        backLayout = findViewById(R.id.back);
        playButton = findViewById(R.id.play);
        dialogView = findViewById(R.id.Dialog);
        claimView = findViewById(R.id.inDialog_claim);
        claimLayout = findViewById(R.id.rl_Claim);
        profileButton = findViewById(R.id.Profile);
        passBookLayout = findViewById(R.id.relative);
        // The displayed spin count doubles as state: the play handler compares this text with "0"
        // to decide between spinning and offering a video.
        spinValueText.setText(PrefsStore.getSpin());
        luckyWheel = findViewById(R.id.luckyWheel);

        String title = getIntent().getStringExtra("title");
        coinText.setText(PrefsStore.getMainBalance());
        dialogHeader.setText(getString(R.string.spin_to_win_dialog_text));
        dialogHeader.setTextSize(25);

        dialogHeader.setTypeface(ActivityMain.boldTypeface);
        headerText.setText(title);
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
        spinValueText.setTypeface(ActivityMain.bookTypeface);
        leftText.setTypeface(ActivityMain.bookTypeface);

        // Initialize ads only if network is available
        if (AdManager.isNetworkAvailable(this, true)) {
            // Shows an interstitial that AdManager already has loaded when the screen opens;
            // nothing waits here if it is not ready.
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }

            AdManager.loadSecondBannerAd((LinearLayout) findViewById(R.id.banner), this);

            FrameLayout p1 = findViewById(R.id.adsnativ_placeholder);
            FrameLayout p2 = findViewById(R.id.fl_adplaceholder1);
            FrameLayout p3 = findViewById(R.id.fl_adplaceholder2);
            // With the flag "0", two native ads fill p1 and p2, and p3 is filled later by the Yes
            // handler. With any other value, unified native ads fill all three placeholders.
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, p1);
                AdManager.loadSecondNativeAd(this, p2);
            } else {
                AdManager.loadUnifiedNativeAd(this, p1);
                AdManager.loadUnifiedNativeAd(this, p2);
                AdManager.loadUnifiedNativeAd(this, p3);
            }
        }

        // Tapping the claim area hides the congratulation overlay shown by a successful claimSpin.
        claimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimView.setVisibility(View.GONE);

            }
        });
        piece200 = new rubikstudio.library.model.LuckyItem();
        piece200.topText = "200";
        piece200.icon = R.drawable.top_user_co;
        // Colors are ARGB ints with full alpha (0xff prefix).
        piece200.color = 0xffffcc01;
        this.wheelPieces.add(piece200);

        piece300 = new rubikstudio.library.model.LuckyItem();
        piece300.topText = "300";
        piece300.icon = R.drawable.top_user_co;
        piece300.color = 0xff222025;
        this.wheelPieces.add(piece300);

        piece400 = new rubikstudio.library.model.LuckyItem();
        piece400.topText = "400";
        piece400.icon = R.drawable.top_user_co;
        piece400.color = 0xff059dde;
        this.wheelPieces.add(piece400);

        piece500 = new rubikstudio.library.model.LuckyItem();
        piece500.topText = "500";
        piece500.icon = R.drawable.top_user_co;
        piece500.color = 0xffa7d02a;
        this.wheelPieces.add(piece500);

        piece600 = new rubikstudio.library.model.LuckyItem();
        piece600.topText = "600";
        piece600.icon = R.drawable.top_user_co;
        piece600.color = 0xff903288;
        this.wheelPieces.add(piece600);

        piece100 = new rubikstudio.library.model.LuckyItem();
        piece100.topText = "100";
        piece100.icon = R.drawable.top_user_co;
        piece100.color = 0xff26cda2;
        this.wheelPieces.add(piece100);

        piece700 = new rubikstudio.library.model.LuckyItem();
        piece700.topText = "700";
        piece700.icon = R.drawable.top_user_co;
        piece700.color = 0xff675ca1;
        this.wheelPieces.add(piece700);

        piece800 = new rubikstudio.library.model.LuckyItem();
        piece800.topText = "800";
        piece800.icon = R.drawable.top_user_co;
        piece800.color = 0xffe50305;
        this.wheelPieces.add(piece800);

        this.luckyWheel.setData(this.wheelPieces);
        this.luckyWheel.setRound(13);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty count shows the ad dialog; its header is the stored custom message only
                // when the counter equals spinTarget.
                if (spinValueText.getText().toString().equals("0")) {
                    if (spinTarget == PrefsStore.getCVdo()) {
                        dialogHeader.setText(PrefsStore.getCVdoMsg());
                    } else {
                        dialogHeader.setText(getString(R.string.spin_to_win_dialog_text));
                    }

                    dialogView.setVisibility(View.VISIBLE);

                } else {
                    // Spinning needs the network, because the server chooses where the wheel
                    // stops.
                    if (AdManager.isNetworkAvailable(ActivitySpinToWin.this, true)) {
                        startSpin();
                    }
                }


            }
        });
        // setupAdDialog must run after the findViewById calls above, since it attaches listeners
        // to yesText and cancelText.
        setupAdDialog();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySpinToWin.this.onBackPressed();

            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivitySpinToWin.this, ActivityProfile.class);
                ActivitySpinToWin.this.startActivity(i);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ActivitySpinToWin.this, ActivityPassBook.class);
                ActivitySpinToWin.this.startActivity(i);
            }
        });
    }

    /**
     * Each call replaces the shared instance and its listener, then starts a load straight away.
     */
    public void initRewardedAd(Context context) {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A load is shown only if the user is waiting for it. Showing it also hides the ad
                // dialog and the waiting dialog and marks the reward as a spin claim.
                if (adLoading) {
                    if (rewardedAd.isLoaded()) {
                        rewardedAd.show();
                        rewardAction = "spin";
                        adLoading = false;
                        dialogView.setVisibility(View.GONE);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Preloads the next video after a rewarded one closes so the next Yes tap can show
                // it at once.
                if (rewardAction.equals("spin")) {
                    loadRewardedAd();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoCompleted() {
                // The claim depends on this completion callback, since onRewarded is left empty.
                lastAction = "complete";
                claimSpin(ActivitySpinToWin.this);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                loadRewardedAd();
            }


            @Override
            public void onRewarded(com.google.android.gms.ads.reward.RewardItem rewardItem) {
            }
        });
        loadRewardedAd();
    }


    /**
     * Wires the ad dialog. Yes has three outcomes: show a loaded video at once, wait for one with
     * a progress dialog and fallback timer, or rebuild the rewarded ad when it is null.
     */
    void setupAdDialog() {
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the "0" ad mode, each Yes tap refills the third native placeholder.
                if (PrefsStore.getFbGoogle().equals("0")) {
                    FrameLayout f2 = findViewById(R.id.fl_adplaceholder2);
                    AdManager.loadSecondNativeAd(ActivitySpinToWin.this, f2);
                }
                if (rewardedAd != null) {
                    if (rewardedAd.isLoaded()) {
                        rewardAction = "spin";
                        dialogView.setVisibility(View.GONE);
                        rewardedAd.show();
                    } else {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        adLoading = true;

                        // Only one fallback timer is pending at a time; it clears the flag when it
                        // runs. If the user is still waiting after 7000 ms, an interstitial is
                        // requested instead.
                        if (!delayScheduled) {
                            delayScheduled = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    delayScheduled = false;
                                    if (adLoading) {
                                        initInterstitialAd(ActivitySpinToWin.this);
                                    }
                                }
                            }, 7000);
                        }
                    }
                } else {
                    // With no rewarded instance, it is created here and the user is told to try
                    // again; the current tap shows no ad.
                    try {
                        initRewardedAd(ActivitySpinToWin.this);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getApplicationContext(), "Video are loading....", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // spinSound is recreated on every resume, releasing the one before. onPause and onDestroy
        // rely on it being non-null.
        if (spinSound != null) spinSound.release();
        spinSound = MediaPlayer.create(this, R.raw.spin_sound);

    }

    /**
     * Asks the server to spend a spin and return where the wheel should stop. The play button
     * stays disabled until the wheel reports that it has stopped.
     */
    private void startSpin() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        retrofit2.Call<SpinPositionResponse> call = ActivityLogin.apiService.playSpin(PrefsStore.getPlaySpin(), PrefsStore.getUserId());
        call.enqueue(new Callback<SpinPositionResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SpinPositionResponse> call, final Response<SpinPositionResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    if (response.body().getFlag().equals("false")) {
                        Toast.makeText(ActivitySpinToWin.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        playButton.setEnabled(false);
                        // Stored values update at once, but the on-screen balance and count change
                        // only when the wheel stops.
                        PrefsStore.setSpin(response.body().getSpin());
                        PrefsStore.setMainBalance(response.body().getBalance());
                        // A non-numeric position makes parseInt throw NumberFormatException inside
                        // this callback.
                        int pos = Integer.parseInt(response.body().getPosition());
                        luckyWheel.startLuckyWheelWithTargetIndex(pos);
                        playState = "play";
                        spinSound.start();
                        // The listener is registered again on every spin, and each one captures
                        // its own response, so the values shown after the stop belong to that
                        // spin.
                        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
                            @Override
                            public void LuckyRoundItemSelected(int index) {
                                spinSound.stop();
                                coinText.setText(response.body().getBalance());
                                spinValueText.setText(response.body().getSpin());
                                playButton.setEnabled(true);
                                Intent intent = new Intent(ActivitySpinToWin.this, ActivityCongratulation.class);
                                // The code treats index as starting at 1. Example: index 3 reads
                                // wheelPieces.get(2), the "400" piece, which is passed to the
                                // congratulation screen.
                                intent.putExtra("coin", wheelPieces.get(index - 1).topText);
                                startActivity(intent);
                                playState = "";
                            }

                        });

                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SpinPositionResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                // A network failure surfaces the Throwable's message to the user, unlike
                // claimSpin.
                AdManager.showToast(t.getMessage());
            }
        });

    }

    @Override
    protected void onPause() {
        // This runs on every pause, including when the congratulation screen opens, so the spin
        // sound does not carry over.
        spinSound.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both players are stopped before release; spinSound is non-null here because onResume
        // always creates it.
        spinSound.stop();
        winSound.stop();
        spinSound.release();
        winSound.release();
        super.onDestroy();
    }

    /**
     * Field initializers run before onCreate, so this array is ready when randomElement reads it
     * even though it is declared lower down.
     */
    private int[] spinOptions = {4, 5, 6, 7};

    @Override
    public void onBackPressed() {
        // A non-empty playState means the wheel is still turning, so back navigation only shows a
        // toast.
        if (playState.equals("")) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Please wait...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the fallback timer while the user is still waiting, and builds a new interstitial
     * each time with the unit id from PrefsStore.getFull().
     */
    public void initInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PrefsStore.getFull());
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // When the interstitial fails, the waiting dialog closes but adLoading stays true.
                // A later rewarded load will therefore still show its video without another tap.
                loadRewardedAd();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }


            @Override
            public void onAdLoaded() {
                // Shown only if no rewarded video got there first, since either path clears
                // adLoading.
                if (adLoading) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        adLoading = false;
                        dialogView.setVisibility(View.GONE);
                        interstitialAd.show();
                        rewardAction = "spin";

                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onAdClosed() {
                // Setting rewardAction to "spin" before showing lets this claim go ahead. The
                // claim happens on close whether or not the ad was watched to the end.
                claimSpin(ActivitySpinToWin.this);
            }

        });
    }
}
