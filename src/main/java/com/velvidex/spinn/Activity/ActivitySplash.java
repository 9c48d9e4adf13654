/*
 * Shows a logo that spins without stopping and an animated name image. If a network is available,
 * it reads two Firebase nodes once each: "AndroidService", which holds string settings, and
 * "Value", which holds ad identifiers. Each child of those nodes is copied through a field into
 * the matching PrefsStore setter. Separately, a fixed 4000 ms post opens the login screen or the
 * main screen, depending on the stored user id, and then finishes this screen. The two reads and
 * the delayed post run independently, and their completion order is not fixed. The "Value"
 * callback also starts interstitial loading once its identifiers are stored.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velvidex.spinn.R;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import io.fabric.sdk.android.Fabric;

public class ActivitySplash extends AppCompatActivity {

    ImageView logoImage,nameImage;

    /**
     * Each of these fields only carries one snapshot child to its PrefsStore setter. A child
     * missing from the node makes getValue return null, and that null is what gets passed on.
     */
    String authUrl,registerUrl,baseUrl,checkinUrl,claimCheckinUrl,dataUrl,playVideoUrl,playSpinUrl,watchVideoUrl,topEarnerUrl,country,homeDataUrl,redeemArrayUrl,walletHistoryUrl,walletCoinUrl,cngProfileUrl,
                getPlayingVideoUrl,myVideoListUrl,addMyVideoUrl,rateUsUrl,passbookUrl,newsUrl,deleteVideoUrl,shareDisplay,networkUrl,addFeedbackUrl,chatListUrl,policyUrl,checkOfferUrl,offerCompleteUrl,
                unityKey,unityPlacement,appId,bannerAdId,nativeAdId,rewardVideoAdId,fullAdId,pollfishKey,blockBannerAdId,fbNativeAdId;

    /**
     * The defaults "0", "5" and "" last only until the AndroidService callback runs. That callback
     * overwrites all three, with null for any child the node lacks.
     */
    String appSize = "0";

    String maxClick = "5";

    String fbGoogle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crashlytics is set up first so that crashes in the rest of onCreate can be reported.
        Fabric.with(this, new Crashlytics());

        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        nameImage = (ImageView)findViewById(R.id.name);
        logoImage = (ImageView)findViewById(R.id.logo);

        // The pivot is the view's own centre (0.5 of its width and height), so the logo turns in
        // place. It does one full turn every 2000 ms, at constant speed because of the linear
        // interpolator.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(2000);
        rotate.setRepeatCount(Animation.INFINITE);

        logoImage.startAnimation(rotate);

        // Glide decodes the drawable resource into nameImage asynchronously, so the layout shows
        // before the image is ready.
        Glide.with(this).load(R.drawable.gif_text).into(nameImage);

        // With no network, no Firebase read starts, but the delayed navigation below still runs.
        // The next screen then opens with whatever PrefsStore already holds.
        if (AdManager.isNetworkAvailable(this, true)) {

            loadRemoteConfig();

        }

        // The 4000 ms delay is fixed and does not wait for either Firebase callback, so the next
        // screen can start before the config is stored. The no-argument Handler posts to the
        // looper of the thread running onCreate, which is the main thread; onDestroy removes the
        // post, so leaving this screen first opens nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored user id sends the user to login; any other id goes straight to
                // the main screen.
                if (PrefsStore.getUserId().equals("")){
                    Intent intent = new Intent(ActivitySplash.this, ActivityLogin.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(ActivitySplash.this, ActivityMain.class);
                    startActivity(intent);
                }
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();

            }
        }, 4000);
    }

    /**
     * This is a field initializer, so the Handler is built with the activity object, before
     * onCreate runs.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token clears every pending callback and message on this handler, not only the
        // navigation Runnable.
        handler.removeCallbacksAndMessages(null);
    }

    DatabaseReference database,valueDatabase;

    DatabaseReference androidServiceRef,valueRef;

    /**
     * Both reads start against the database root and return at once. Their callbacks arrive later
     * on the main thread, in no fixed order relative to each other or to the 4000 ms post.
     */
    private void loadRemoteConfig() {

        database = FirebaseDatabase.getInstance().getReference();

        androidServiceRef = database.child("AndroidService");

        // A single-value listener fires once with the node's current contents and then detaches,
        // so later changes in the database do not run it again.
        androidServiceRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                authUrl= dataSnapshot.child("auth").getValue(String.class);
                registerUrl= dataSnapshot.child("register").getValue(String.class);
                baseUrl= dataSnapshot.child("url").getValue(String.class);
                checkinUrl= dataSnapshot.child("checkin").getValue(String.class);
                claimCheckinUrl= dataSnapshot.child("claimcheckin").getValue(String.class);
                dataUrl= dataSnapshot.child("data").getValue(String.class);
                playVideoUrl= dataSnapshot.child("PlayVideo").getValue(String.class);
                playSpinUrl= dataSnapshot.child("PlaySpin").getValue(String.class);
                getPlayingVideoUrl= dataSnapshot.child("GetPlayingVideo").getValue(String.class);
                watchVideoUrl= dataSnapshot.child("WatchVideo").getValue(String.class);
                myVideoListUrl= dataSnapshot.child("MyVideoList").getValue(String.class);
                addMyVideoUrl= dataSnapshot.child("AddMyVideo").getValue(String.class);
                rateUsUrl= dataSnapshot.child("RateUs").getValue(String.class);
                topEarnerUrl= dataSnapshot.child("TopEarner").getValue(String.class);
                country= dataSnapshot.child("country").getValue(String.class);
                homeDataUrl= dataSnapshot.child("HomeData").getValue(String.class);
                // This value comes from the device configuration, not from the snapshot. For
                // example, an en_US locale gives "US"; a locale with no country gives an empty
                // string.
                String locale = getResources().getConfiguration().locale.getCountry();
                redeemArrayUrl= dataSnapshot.child("RedeemArray").getValue(String.class);
                walletCoinUrl= dataSnapshot.child("WalletCoin").getValue(String.class);
                walletHistoryUrl= dataSnapshot.child("WalletHistory").getValue(String.class);
                cngProfileUrl= dataSnapshot.child("CngProfile").getValue(String.class);
                passbookUrl= dataSnapshot.child("Passbook").getValue(String.class);
                newsUrl= dataSnapshot.child("News").getValue(String.class);
                deleteVideoUrl= dataSnapshot.child("DeleteVideo").getValue(String.class);
                shareDisplay= dataSnapshot.child("share_display").getValue(String.class);
                networkUrl= dataSnapshot.child("Network").getValue(String.class);
                addFeedbackUrl= dataSnapshot.child("AddFeedback").getValue(String.class);
                chatListUrl= dataSnapshot.child("ChatList").getValue(String.class);
                policyUrl= dataSnapshot.child("policy").getValue(String.class);
                checkOfferUrl= dataSnapshot.child("CheckOffer").getValue(String.class);
                offerCompleteUrl= dataSnapshot.child("OfferComplete").getValue(String.class);
                appSize= dataSnapshot.child("app_size").getValue(String.class);
                maxClick= dataSnapshot.child("max_click").getValue(String.class);
                fbGoogle= dataSnapshot.child("fb_google").getValue(String.class);

                // The setters run only after every field has been read from the snapshot, so every
                // value written comes from this same snapshot.
                PrefsStore.setUrl(baseUrl);
                PrefsStore.setAuth(authUrl);
                PrefsStore.setRegister(registerUrl);
                PrefsStore.setCheckin(checkinUrl);
                PrefsStore.setClaimCheckin(claimCheckinUrl);
                PrefsStore.setData(dataUrl);
                PrefsStore.setPlayVideo(playVideoUrl);
                PrefsStore.setPlaySpin(playSpinUrl);
                PrefsStore.setPlayingVideo(getPlayingVideoUrl);
                PrefsStore.setWatchVideo(watchVideoUrl);
                PrefsStore.setMyVideoList(myVideoListUrl);
                PrefsStore.setAddMyVideo(addMyVideoUrl);
                PrefsStore.setRateUs(rateUsUrl);
                PrefsStore.setTopEarner(topEarnerUrl);
                PrefsStore.setCountry(country);
                PrefsStore.setHomeData(homeDataUrl);
                PrefsStore.setLocale(locale);
                PrefsStore.setRedeemArray(redeemArrayUrl);
                PrefsStore.setWalletCoin(walletCoinUrl);
                PrefsStore.setWalletHistory(walletHistoryUrl);
                PrefsStore.setProfileResponse(cngProfileUrl);
                PrefsStore.setPassbook(passbookUrl);
                PrefsStore.setNews(newsUrl);
                PrefsStore.setDeleteVideo(deleteVideoUrl);
                PrefsStore.setNetwork(networkUrl);
                PrefsStore.setAddFeedback(addFeedbackUrl);
                PrefsStore.setChatList(chatListUrl);
                PrefsStore.setPolicy(policyUrl);
                PrefsStore.setCheckOffer(checkOfferUrl);
                PrefsStore.setOfferComplete(offerCompleteUrl);
                PrefsStore.setAppSize(appSize);
                // Integer.valueOf needs a decimal integer string such as "5"; anything else (or a
                // missing child) keeps the stored limit.
                try {
                    PrefsStore.setMaxAdClick(Integer.parseInt(maxClick));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                PrefsStore.setFbGoogle(fbGoogle);

            }

            // If the read fails, nothing is written and no retry is made.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // This second reference also points at the database root; only the child name differs from
        // the first read.
        valueDatabase = FirebaseDatabase.getInstance().getReference();

        valueRef = valueDatabase.child("Value");

        valueRef.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                 unityKey = dataSnapshot.child("unity").getValue(String.class);
                 unityPlacement = dataSnapshot.child("unity_placement").getValue(String.class);
                 appId = dataSnapshot.child("app_id").getValue(String.class);
                 bannerAdId = dataSnapshot.child("banner").getValue(String.class);
                 fullAdId = dataSnapshot.child("full").getValue(String.class);
                 nativeAdId = dataSnapshot.child("native").getValue(String.class);
                 rewardVideoAdId = dataSnapshot.child("rvideo").getValue(String.class);
                 pollfishKey = dataSnapshot.child("pollfish").getValue(String.class);
                 blockBannerAdId = dataSnapshot.child("block_banner").getValue(String.class);
                 fbNativeAdId = dataSnapshot.child("fb_native").getValue(String.class);

                PrefsStore.setUnity(unityKey);
                PrefsStore.setUnityPlacement(unityPlacement);
                PrefsStore.setAppId(appId);
                PrefsStore.setBanner(bannerAdId);
                PrefsStore.setFull(fullAdId);
                PrefsStore.setNative(nativeAdId);
                PrefsStore.setRvideo(rewardVideoAdId);
                PrefsStore.setPollfish(pollfishKey);
                PrefsStore.setBlockBanner(blockBannerAdId);
                PrefsStore.setFbNative(fbNativeAdId);

                // Interstitial loading starts only after every ad identifier has been stored. It
                // is not called from this screen when the read fails or no network was found.
                AdManager.loadInterstitialAd(ActivitySplash.this);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }

}
