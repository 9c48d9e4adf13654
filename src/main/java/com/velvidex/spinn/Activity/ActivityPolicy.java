/*
 * Displays the stored terms page in a WebView under a fixed header, with the profile and passbook
 * shortcuts hidden. onCreate shows an already-loaded interstitial and a banner only when a network
 * is available, while the page itself loads regardless. Every navigation stays inside the WebView,
 * a progress dialog covers each page load, and the back action steps through the page history
 * before leaving the screen.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

public class ActivityPolicy extends AppCompatActivity {
    WebView webView;
    TextView headerText,coinText;
    Button profileButton;
    RelativeLayout backLayout,passBookLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        initViews();
        if (AdManager.isNetworkAvailable(this,true)){
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }
            AdManager.loadBannerAd((LinearLayout)findViewById(R.id.banner),this);
        }

    }

    void initViews() {
        headerText = (TextView)findViewById(R.id.Header);
        coinText = (TextView)findViewById(R.id.Cointext);
        webView = (WebView)findViewById(R.id.webview);
        profileButton = (Button)findViewById(R.id.Profile);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);
        backLayout = (RelativeLayout) findViewById(R.id.back);

        // GONE removes both shortcuts from the header layout so they take no space.
        profileButton.setVisibility(View.GONE);
        passBookLayout.setVisibility(View.GONE);

        // JavaScript runs on the loaded page, and zoom is allowed with the built-in controls.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        headerText.setText("Terms & Conditions");
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
coinText.setText(PrefsStore.getMainBalance());
       // The page loads whether or not a network was found; only the ads in onCreate depend on
       // that check.
       webView.loadUrl(PrefsStore.getPolicy()+"");
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });


        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // Each page start, including followed links, opens the dialog that onPageFinished
                // closes.
                AdManager.showProgressDialog(ActivityPolicy.this);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded into this same WebView, and returning true tells the
                // WebView the app has handled the URL, so it is not passed to another app.
                view.loadUrl(url);

                return true;
            }

            public void onPageFinished(WebView view, String url) {
                AdManager.dismissProgressDialog();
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
                Intent liveIntent = new Intent(ActivityPolicy.this, ActivityProfile.class);
                startActivity(liveIntent);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityPolicy.this, ActivityPassBook.class);
                startActivity(liveIntent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first; only from the first page does it close the
        // screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
