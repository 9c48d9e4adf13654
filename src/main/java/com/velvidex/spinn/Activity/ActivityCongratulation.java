package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

public class ActivityCongratulation extends AppCompatActivity {
    
    TextView coinsText, coinText, headerText, messageText, winText;
    RelativeLayout backLayout, passBookLayout;
    Button profileButton;
    String coinsAwarded;
    MediaPlayer soundPlayer;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congratulation);
        setupViews();
        soundPlayer = MediaPlayer.create(this, R.raw.bc);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                soundPlayer.start();
            }
        }, 2000);
    }

    void setupViews() {
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView) findViewById(R.id.Cointext);
        winText = (TextView) findViewById(R.id.Win);
        messageText = (TextView) findViewById(R.id.txt1);
        coinsText = (TextView) findViewById(R.id.coins);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        profileButton = (Button) findViewById(R.id.Profile);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);
        coinText.setText(PrefsStore.getMainBalance());
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
        winText.setTypeface(ActivityMain.kuraleTypeface);
        messageText.setTypeface(ActivityMain.kuraleTypeface);
        coinsText.setTypeface(ActivityMain.kuraleTypeface);
        coinsAwarded = getIntent().getStringExtra("coin");
        if (AdManager.isNetworkAvailable(this, true)) {
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }
            LinearLayout bannerAdView = (LinearLayout) findViewById(R.id.banner);
            AdManager.loadBannerAd(bannerAdView, this);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adsnativ_placeholder);
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, frameLayout);
            } else {
                AdManager.loadUnifiedNativeAd(this, frameLayout);
            }
        }
        winText.setText(coinsAwarded);
        backLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        profileButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCongratulation.this, ActivityProfile.class);
                startActivity(intent);
            }
        });
        passBookLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCongratulation.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (soundPlayer.isPlaying()) {
            soundPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        soundPlayer.release();
        super.onDestroy();
    }
}
