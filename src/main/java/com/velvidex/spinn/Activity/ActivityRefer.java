/*
 * Shows the referral screen with the user's referral code, a share text and the balance. Its
 * buttons send the stored share message through WhatsApp, Instagram, a Facebook share dialog or
 * the system chooser. onCreate converts the stored HTML share message to plain text once, then
 * initViews finds and fills the views, loads ads when the network is up and finally calls
 * setupListeners to attach every click handler. The copy control puts the referral code on the
 * clipboard.
 */
package com.velvidex.spinn.Activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
import com.facebook.share.model.ShareLinkContent;
import com.velvidex.spinn.R;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

public class ActivityRefer extends AppCompatActivity {

    ImageView whatsAppButton, instagramButton, facebookButton, moreButton;
    TextView coinText, headerText, copyText, referCodeText, shareText;
    RelativeLayout passBookLayout, backLayout;
    Button profileButton;
    /**
     * Plain text built from PrefsStore.getShareMsg in onCreate before initViews, so the WhatsApp,
     * Instagram and Facebook handlers all send the same text.
     */
    String shareMessage;
    FrameLayout ad_container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        // Html.fromHtml strips the markup, and String.valueOf turns the resulting Spanned into its
        // plain text.
        shareMessage = String.valueOf(Html.fromHtml(PrefsStore.getShareMsg()));

        initViews();
    }

    void initViews() {
        // The Facebook SDK is initialized here, before setupListeners attaches the handler that
        // creates the ShareDialog.
        FacebookSdk.sdkInitialize(getApplicationContext());

        copyText = findViewById(R.id.Tab);
        headerText = findViewById(R.id.Header);
        profileButton = findViewById(R.id.Profile);
        coinText = findViewById(R.id.Cointext);
        passBookLayout = findViewById(R.id.relative);
        referCodeText = findViewById(R.id.ReferCode);
        shareText = findViewById(R.id.Sharetext);

        coinText.setText(PrefsStore.getMainBalance());
        shareText.setText(PrefsStore.getShareDisplay());

        // The header text comes from the launching Intent's "title" extra; if that extra is
        // absent, getStringExtra returns null.
        String title = getIntent().getStringExtra("title");
        headerText.setText(title);

        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);

        whatsAppButton = findViewById(R.id.imgWhatsApp);
        instagramButton = findViewById(R.id.imgInsta);
        facebookButton = findViewById(R.id.imgFb);
        moreButton = findViewById(R.id.imgMore);
        backLayout = findViewById(R.id.back);

        referCodeText.setText(PrefsStore.getReferralCode());

        // checking network availability
        if (AdManager.isNetworkAvailable(this, true)) {

            // The shared interstitial is shown only if one already exists and has loaded.
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }

            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner);
            AdManager.loadSecondBannerAd(adContainer, this);

            ad_container = (FrameLayout) findViewById(R.id.adsnativ_placeholder);

            // There is a single native placeholder on this screen: "0" loads loadNativeAd into it,
            // and any other value loads loadUnifiedNativeAd.
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, ad_container);
            } else {
                AdManager.loadUnifiedNativeAd(this, ad_container);
            }
        }

        // Called last, after every view field has been assigned, because the handlers are attached
        // to those fields.
        setupListeners();
    }

    void setupListeners() {
        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                // The clip label is the code followed by " : ", and the clip text is the code
                // itself; appending "" turns the code into a String.
                ClipData data = ClipData.newPlainText(PrefsStore.getReferralCode() + " : ", PrefsStore.getReferralCode() + "");
                clipboardManager.setPrimaryClip(data);
                Toast.makeText(ActivityRefer.this, "Copy to clipboard", Toast.LENGTH_LONG).show();
            }
        });

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Limits the share to that one package. If it is not installed, startActivity
                // throws ActivityNotFoundException, which is caught below and reported with a
                // toast.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "");
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ActivityRefer.this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + "");
                // Same pattern as WhatsApp: the text is restricted to the named package, and a
                // missing app leads to the toast in the catch block.
                shareIntent.setPackage("com.instagram.android");
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ActivityRefer.this, "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share message goes in as the quote together with a fixed content URL; FEED
                // mode opens the feed-style share dialog.
                ShareLinkContent linkContent = new ShareLinkContent.Builder().setQuote(shareMessage + "").setContentUrl(Uri.parse("https://developers.facebook.com")).build();

                ShareDialog shareDialog = new ShareDialog(ActivityRefer.this);
                shareDialog.show(linkContent, ShareDialog.Mode.FEED);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // Unlike the other share buttons, this one re-reads and converts the stored
                    // message on each tap and wraps it in blank lines, with the app name as the
                    // subject.
                    String sAux = "\n" + Html.fromHtml(PrefsStore.getShareMsg()) + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // The chooser lets the user pick any app that accepts text/plain; any
                    // exception thrown in this block is caught and ignored.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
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
                Intent intent = new Intent(ActivityRefer.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRefer.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
    }
}
