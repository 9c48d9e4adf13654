/*
 * Runs a watch-to-earn screen: it fetches a YouTube video link for the stored video and user,
 * shows its thumbnail, plays it in an embedded player, and counts down a configured number of
 * seconds while it plays, claiming coins from the server when the count reaches zero. The playback
 * and fullscreen callbacks drive the countdown through the shared flags timerCancelled and
 * nextRequested and the string playMode, and remainingMillis lets a paused count resume where it
 * stopped. The next button repeats the fetch and loads the new video into the same player, which
 * must already exist from a first play. Ads are shown on open and, if one is loaded, on every
 * fourth next video.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.CoinMessageResponse;
import com.velvidex.spinn.response.LinkResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Response;

import java.util.concurrent.TimeUnit;

public class ActivityWatchToWin extends YouTubeBaseActivity {
    YouTubePlayerView youtubePlayerView;
    YouTubeThumbnailView thumbnailView;
    RelativeLayout backLayout, passbookLayout, playLayout;
    Button playButton, nextButton, profileButton;
    TextView coinText, secondsText, headerText, winCoinText;
    YouTubePlayer.OnInitializedListener initListener;
    /**
     * Token from the latest link response, sent with the coin claim; static, so it is shared by
     * every instance of this screen.
     */
    public static String sessionToken;
    /**
     * One of "", "next", "full" or "not_full"; it starts empty, so the first onPlaying() of the
     * default video starts a fresh countdown.
     */
    String playMode = "";
    YouTubePlayer youTubePlayer;
    /**
     * Counts successful next-video loads; it is reset to 0 on the fourth, when an interstitial is
     * offered.
     */
    int playCount = 0;
    /**
     * The running timer reads timerCancelled and timerStopped on each tick, and either one set
     * makes it cancel itself. nextRequested true means the next onPlaying() resumes the countdown
     * instead of starting it over.
     */
    boolean timerCancelled = false, timerStopped = false, nextRequested = false;
    /**
     * remainingMillis holds the time left at the last tick that ran, and 0 when no countdown can
     * be resumed; totalSeconds is the full watch length read from preferences.
     */
    long remainingMillis = 0, totalSeconds = 0;
    CountDownTimer countDownTimer;
    /**
     * Mirrors the player's fullscreen state so back can leave fullscreen first.
     */
    boolean isFullscreen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_to_win);
        initViews();
    }

    /**
     * Binds the views, fills texts from preferences, starts the video-info request and ads when
     * online, and wires the buttons; the play button only works once that request has built
     * initListener.
     */
    void initViews() {
        headerText = findViewById(R.id.Header);
        coinText = findViewById(R.id.Cointext);
        playButton = findViewById(R.id.bt_Play);
        thumbnailView = findViewById(R.id.img_thumnail);
        nextButton = findViewById(R.id.bt_Next);
        secondsText = findViewById(R.id.Second);
        playLayout = findViewById(R.id.rl_play);
        backLayout = findViewById(R.id.back);
        profileButton = findViewById(R.id.Profile);
        passbookLayout = findViewById(R.id.relative);
        winCoinText = findViewById(R.id.WinCoin);
        String titleString = getIntent().getStringExtra("title");
        headerText.setText(titleString);
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
        youtubePlayerView = findViewById(R.id.youtubeview);
        secondsText.setText(PrefsStore.getWatchSec());
        // The stored watch length must be a decimal number of seconds, or Long.parseLong throws;
        // for "30" the countdown runs 30000 ms.
        totalSeconds = Long.parseLong(PrefsStore.getWatchSec());
        winCoinText.setText(PrefsStore.getVideoWatchCoin());

        // With no network, the request, ads and thumbnail are all skipped, so initListener stays
        // null and play does nothing.
        if (AdManager.isNetworkAvailable(ActivityWatchToWin.this, true)) {
            loadVideoInfo();
            // The interstitial is shown only if the shared instance exists and has finished
            // loading; otherwise this open shows none.
            if (AdManager.interstitialAd != null) {
                if (AdManager.interstitialAd.isLoaded()) {
                    AdManager.interstitialAd.show();
                }
            }
            AdManager.loadSecondBannerAd(findViewById(R.id.banner), this);
            FrameLayout frameLayout = findViewById(R.id.adsnativ_placeholder);
            // A stored value of "0" picks one native-ad loader, and anything else picks the
            // unified one.
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, frameLayout);
            }
            else {
                AdManager.loadUnifiedNativeAd(this,frameLayout);
            }

            // loadVideoInfo() answers asynchronously, so this reads the YLink stored before this
            // screen opened. The new response's link and thumbnail replace it when it arrives.
            PrefsStore.setThumbnail("https://img.youtube.com/vi/" + PrefsStore.getYLink() + "/maxresdefault.jpg");
            Glide.with(this).load(PrefsStore.getThumbnail()).into(thumbnailView);
        }

        final String youtubeKey = getString(R.string.youtubekey);

        // Click listener for the play button
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the video info has answered there is nothing to play.
                if (initListener == null) return;
                playButton.setVisibility(View.GONE);
                thumbnailView.setVisibility(View.GONE);
                if (AdManager.isNetworkAvailable(ActivityWatchToWin.this, true)) {
                try{
                    // On success, initialization calls initListener, which loads the video and
                    // attaches the listeners that start the countdown; exceptions from initialize
                    // are only printed.
                    youtubePlayerView.initialize(youtubeKey, initListener);
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }}
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.isNetworkAvailable(ActivityWatchToWin.this, true)) {
                    // Setting "next" with nextRequested false makes the first onPlaying() of the
                    // new video start a full countdown rather than resume the old one's remaining
                    // time.
                    playMode = "next";
                    nextRequested = false;
                    playNextVideo();
                }
            }
        });


        // Opens the video list; this screen stays on the back stack.
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityWatchToWin.this, ActivityVideoList.class);
                startActivity(intent);
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed() so a fullscreen player is left before the screen
                // closes.
                onBackPressed();
            }
        });


        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityWatchToWin.this, ActivityProfile.class);
                startActivity(intent);
            }
        });


        passbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityWatchToWin.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the link for the stored playing video and user; the progress dialog shown here is
     * dismissed on every outcome: success, error status or failure.
     */
    private void loadVideoInfo() {
        AdManager.showProgressDialog(this);
        // Rebuilds the shared service for the base URL currently stored, so a changed URL takes
        // effect on the next call.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.fetchVideoLink(PrefsStore.getPlayingVideo(), PrefsStore.getUserId()).enqueue(new retrofit2.Callback<LinkResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LinkResponse> call, Response<LinkResponse> response) {
                if (response.isSuccessful()) {

                    AdManager.dismissProgressDialog();
                    // The server signals failure with the string status "false" and a message
                    // shown to the user; any other status counts as success.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityWatchToWin.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        PrefsStore.setYLink(response.body().getData().getYLink());
                        PrefsStore.setThumbnail("https://img.youtube.com/vi/" + PrefsStore.getYLink() + "/maxresdefault.jpg");
                        Glide.with(ActivityWatchToWin.this).load(PrefsStore.getThumbnail()).into(thumbnailView);
                        // Kept for awardCoins(), which sends it with the claim for this video.
                        sessionToken = response.body().getData().getToken();
                        // Built only on success, so the play button ignores clicks until it
                        // exists; it plays the link from this response.
                        initListener = new YouTubePlayer.OnInitializedListener() {

                            @Override
                            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                                // Keeps the player so playNextVideo() can load further videos into
                                // it and back can leave fullscreen.
                                youTubePlayer = player;
                                player.loadVideo(response.body().getData().getYLink());
                                player.setPlayerStateChangeListener(stateListener);
                                player.setPlaybackEventListener(playbackListener);

                                // Entering fullscreen flags the timer to cancel on its next tick
                                // and sets playMode to "full", which stops play events from
                                // restarting or resuming it. Leaving fullscreen sets "not_full"
                                // and resumes from remainingMillis.
                                youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                                    @Override
                                    public void onFullscreen(boolean b) {
                                        isFullscreen = b;

                                        if (b) {
                                            // User is in full-screen mode
                                            playMode = "full";
                                            timerCancelled = true;
                                        } else if (!b) {
                                            // User is exiting full-screen mode
                                            playMode = "not_full";
                                            resumeCountdown();
                                        }
                                    }
                                });
                            }


                            // Failure leaves youTubePlayer unset, so nothing plays and the next
                            // button only asks for the default video.
                            @Override
                            public void onInitializationFailure(YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubeInitializationResult result) {
                            }
                        };
                    }
                } else {
                    // Non-success HTTP codes only close the dialog, and initListener stays as it
                    // was.
                    AdManager.dismissProgressDialog();
                }
            }


            @Override
            public void onFailure(retrofit2.Call<LinkResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance from preferences each time the screen returns, so changes made
        // elsewhere or by awardCoins() show.
        coinText.setText(PrefsStore.getMainBalance());
    }


    /**
     * Makes the same request as loadVideoInfo(), but loads the result into the existing player
     * instead of building a new listener.
     */
    private void playNextVideo() {

        // Flags the running countdown to cancel itself on its next tick, so the old video's count
        // cannot finish and claim while the new link loads.
        timerCancelled = true;
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.fetchVideoLink(PrefsStore.getPlayingVideo(), PrefsStore.getUserId()).enqueue(new retrofit2.Callback<LinkResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LinkResponse> call, Response<LinkResponse> response) {
                if (response.isSuccessful()) {

                    AdManager.dismissProgressDialog();
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityWatchToWin.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        PrefsStore.setYLink(response.body().getData().getYLink());
                        sessionToken = response.body().getData().getToken();
                        // Without a player from a first play there is nothing to load into; the
                        // link and token are still stored.
                        if (youTubePlayer == null) {
                            Toast.makeText(ActivityWatchToWin.this, "Please play default video", Toast.LENGTH_LONG).show();
                        } else {
                            // Example: the first three loads only count; the fourth offers the
                            // interstitial and resets to 0, even if no ad was ready.
                            playCount++;
                            if (playCount == 4) {
                                if (AdManager.interstitialAd != null) {
                                    if (AdManager.interstitialAd.isLoaded()) {
                                        AdManager.interstitialAd.show();
                                    }
                                }
                                playCount = 0;
                            }
                                        // The same listener objects are attached again, so the
                                        // countdown rules stay the same for the new video; play()
                                        // starts it without waiting for a tap.
                                        youTubePlayer.loadVideo(response.body().getData().getYLink());
                                        youTubePlayer.setPlayerStateChangeListener(stateListener);
                                        youTubePlayer.play();
                                        youTubePlayer.setPlaybackEventListener(playbackListener);

                                        // Replaces the fullscreen listener with one that behaves
                                        // like the one set at initialization.
                                        youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                                            @Override
                                            public void onFullscreen(boolean b) {
                                                isFullscreen = b;

                                                if (b) {
                                                    // User is in full-screen mode
                                                    playMode = "full";
                                                    timerCancelled = true;
                                                } else if (!b) {
                                                    // User is exiting full-screen mode
                                                    playMode = "not_full";
                                                    resumeCountdown();
                                                }
                                            }
                                        });
                                    }
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<LinkResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Decides on each play event whether to start a full count, resume the stored remaining time
     * or do nothing, using playMode and nextRequested.
     */
    YouTubePlayer.PlaybackEventListener playbackListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            // Example: the first play of the default video with playMode "" starts 30 s; after a
            // pause nextRequested is true, so the next play resumes from, say, 21000 ms. With
            // "full" or "not_full" and nextRequested false, nothing starts.
            if (!nextRequested) {
                // Handle the default play scenario
                if (playMode.equals("")) {
                    startCountdown();
                } else if (playMode.equals("next")) {
                    startCountdown();
                    nextRequested = true;
                }
            } else {
                // Resume countdown unless in full-screen mode
                if (!playMode.equals("full")) {
                    resumeCountdown();
                }
            }
        }

        @Override
        public void onPaused() {
            // In fullscreen the timer was already flagged to cancel, so a pause flags it only
            // outside fullscreen.
            if (!playMode.equals("full")) {
                timerCancelled = true;
            }
            // After this, a playMode other than "next" makes the next call of onPlaying() resume
            // rather than restart.
            if (!nextRequested) {
                // A pause in "next" mode before the new video has played keeps nextRequested
                // false, so its first play still starts a full count.
                if (playMode.equals("next")) {
                    nextRequested = false;
                } else {
                    nextRequested = true;
                }
            }
        }

        // Stop, buffering and seek events leave the countdown as it is.
        @Override
        public void onStopped() {}

        @Override
        public void onBuffering(boolean b) {}

        @Override
        public void onSeekTo(int i) {}
    };

    /**
     * Every state callback is empty; the countdown depends only on the playback and fullscreen
     * listeners.
     */
    YouTubePlayer.PlayerStateChangeListener stateListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }
    };

    /**
     * Claims the reward for the stored watch-video id and user with the session token from the
     * last link response, then adds the returned coins to the stored balance.
     */
    private void awardCoins() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.claimWatchVideo(PrefsStore.getWatchVideo(), PrefsStore.getUserId(), sessionToken).enqueue(new retrofit2.Callback<CoinMessageResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CoinMessageResponse> call, Response<CoinMessageResponse> response) {
                if (response.isSuccessful()) {

                    AdManager.dismissProgressDialog();
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityWatchToWin.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        // Both values must be decimal integers; for a stored balance of "120" and
                        // coins of "10", the screen and preferences get "130".
                        int newBalance = Integer.parseInt(PrefsStore.getMainBalance()) + Integer.parseInt(response.body().getCoins());
                        coinText.setText(String.valueOf(newBalance));
                        PrefsStore.setMainBalance(String.valueOf(newBalance));
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CoinMessageResponse> call, Throwable t) {

                AdManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Only the superclass runs here; the countdown is left running or stopped as it was.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        // In fullscreen, back only leaves fullscreen; isFullscreen is set only by the listener
        // attached after initialization, so it stays false until a player exists.
        if(isFullscreen)
            youTubePlayer.setFullscreen(false);
        else
            super.onBackPressed();
    }

    /**
     * The running timer is kept, so a new countdown cancels it. A stop only sets the flags: the
     * timer checks them on every tick and cancels itself, so a stop takes effect up to one second
     * late, and onFinish then does not run.
     */
    public void startCountdown() {
        // Both flags are cleared first, since a timer that sees either one set cancels itself on
        // its first tick.
        timerCancelled = false;
        timerStopped = false;
        // Always begins at the full configured length, e.g. 30 s becomes 30000 ms, discarding any
        // remaining time.
        long millisInFuture = TimeUnit.SECONDS.toMillis(totalSeconds);
        remainingMillis = millisInFuture;
        // Cancelling the previous timer keeps two counts from ticking and claiming at once.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!timerCancelled && !timerStopped) {
                    // Integer division drops the fraction, so 1999 ms left shows "1".
                    secondsText.setText("" + millisUntilFinished / 1000);
                    // CountDownTimer calls onFinish instead of ticking at zero, so "0" is posted
                    // one second after the last whole second is shown.
                    if (millisUntilFinished / 1000 == 1) {
                        // Add a delay before showing the final tick value
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Show the final tick value (0) after a delay
                                secondsText.setText("0");
                            }
                        }, 1000);
                    }
                    // Saved on each running tick, so a resume restarts from the last shown time
                    // and counts again the time since that tick.
                    remainingMillis = millisUntilFinished;
                } else {
                    // Countdown cancelled or timer stopped
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Handle countdown completion
                // Award coins logic
                Toast.makeText(ActivityWatchToWin.this, getString(R.string.complate_view), Toast.LENGTH_LONG).show();
                // Zeroing it makes a later resumeCountdown() return at once, so a fullscreen exit
                // or a later play cannot resume a finished count.
                remainingMillis = 0;
                awardCoins();
            }
        };
        countDownTimer.start();
    }

    /**
     * Same as startCountdown() but starts from remainingMillis. If remainingMillis is 0 (no
     * countdown started, or it finished), nothing starts, so no coins are claimed without watching.
     */
    public void resumeCountdown() {
        if (remainingMillis == 0) return;
        timerCancelled = false;
        timerStopped = false;
        // Starts from the time saved at the last tick, e.g. 21000 ms left gives a 21 s count.
        long millisInFuture = remainingMillis;
        // As in startCountdown(), the old timer is cancelled so only one count runs.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!timerCancelled && !timerStopped) {
                    secondsText.setText("" + millisUntilFinished / 1000);
                    if (millisUntilFinished / 1000 == 1) {
                        // Add a delay before showing the final tick value
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Show the final tick value (0) after a delay
                                secondsText.setText("0");
                            }
                        }, 1000);
                    }
                    // Updated on each running tick, just as in startCountdown(), so a second pause
                    // can resume again.
                    remainingMillis = millisUntilFinished;
                } else {
                    // Countdown cancelled or timer stopped
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Handle countdown completion
                // Award coins logic
                Toast.makeText(ActivityWatchToWin.this, getString(R.string.complate_view), Toast.LENGTH_LONG).show();
                // Zeroed before claiming, so this finished count cannot be resumed and claimed a
                // second time.
                remainingMillis = 0;
                awardCoins();
            }
        };
        countDownTimer.start();
    }

}
