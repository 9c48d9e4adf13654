// Stand-in for the Google Mobile Ads SDK's ad screen (not served): a plain full-screen interstitial.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the interstitial being shown. Tapping the ad reports clicked, then left application, and
 * opens the ad's link (the system property gms.ads.link, else https://example.com/); Close or
 * Back reports closed.
 */
public class AdActivity extends Activity {

    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.showing;
        final String link = System.getProperty("gms.ads.link", "https://example.com/");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView adText = new TextView(this);
        adText.setText("Ad");
        adText.setTextSize(48);
        adText.setGravity(Gravity.CENTER);
        TextView linkText = new TextView(this);
        linkText.setText("Tap the ad to open " + link);
        linkText.setGravity(Gravity.CENTER);
        Button closeButton = new Button(this);
        closeButton.setText("Close");
        layout.addView(adText);
        layout.addView(linkText);
        layout.addView(closeButton);
        setContentView(layout);
        adText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null && ad.listener != null) {
                    ad.listener.onAdClicked();
                    ad.listener.onAdLeftApplication();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        if (ad != null && ad.listener != null) {
            ad.listener.onAdOpened();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        if (ad != null && ad.listener != null) {
            ad.listener.onAdClosed();
        }
    }
}
