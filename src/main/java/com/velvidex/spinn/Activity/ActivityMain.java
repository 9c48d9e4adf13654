/*
 * Runs the home screen: it gets location permission, reads the device position, turns it into a
 * country code with the platform Geocoder, sends all of this to the server and builds the menu
 * grid from the reply. A permission marker in PrefsStore decides between showing the in-layout
 * permission panel and running the location step. The step runs from initViews when the stored
 * native value is non-empty, and from onResume after a two-second delay when it is empty.
 * fetchUserData then stores the returned values, starts a rotating ticker, may show an update
 * dialog and fills the RecyclerView through HomeAdapter, whose taps come back to onItemClick.
 */
package com.velvidex.spinn.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velvidex.spinn.LocationTracker;
import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.HomeAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.MarqueeItem;
import com.velvidex.spinn.response.ConfigResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the HomeAdapter tap listener; it registers itself on each new adapter that fetchUserData
 * builds.
 */
public class ActivityMain extends AppCompatActivity implements HomeAdapter.HomeItemClickListener {
    public RecyclerView recyclerView;
    LinearLayout bannerLayout;
    /**
     * Bound by findViewById in initViews and fed one text at a time by textRunnable.
     */
    @com.google.gson.annotations.SerializedName(value = "animtext")
    com.hanks.htextview.fade.FadeTextView animatedText;
    /**
     * Copies of the server's marquee texts, rebuilt on every successful fetch and read by
     * textRunnable.
     */
    ArrayList<MarqueeItem> textItems;
    /**
     * Index of the next marquee text to show; it wraps to 0 at the list size and is not reset when
     * a new list arrives.
     */
    int textIndex;
    /**
     * Created on the main thread, so textRunnable runs there; onDestroy removes the pending post.
     */
    Handler handler = new Handler();
    Runnable textRunnable;
    RelativeLayout newsLayout , passBookLayout;
    TextView coinText,headerText;
    protected ViewGroup containerView;
    public UnifiedNativeAdView adView;
    /**
     * Holds the most recently created instance; onDestroy clears it only while it still points to
     * the instance being destroyed.
     */
    public static Activity currentActivity;
    Button profileButton;
    View dialogView,dialogExitView;
    TextView denyText , allowText , yesText , cancelText,dialogText,dialogHeaderText;
    String countryCode;
    /**
     * The full name_array in its original order; onItemClick indexes it by tap position, so it
     * keeps entries that menuTitles has removed.
     */
    String[] titles;
    HomeAdapter adapter;
    /**
     * Set to "rate" when both the profile and rate flags are "1", which stops the later rate
     * branch in fetchUserData from removing another title; nothing in this class resets it.
     */
    String rateAction = "";
    LocationTracker locationHelper;
    /**
     * Titles shown in the grid; reloaded from name_array before each location read and then
     * shortened in fetchUserData according to the profile and rate flags.
     */
    ArrayList<String> menuTitles = new ArrayList<>();
    double latitude , longitude;
    /**
     * Update prompt settings saved from the last successful fetch; with latestVersionCode at its
     * default 0, onResume shows no prompt before a fetch succeeds.
     */
    String updateType = "0" , updateMessage="";
    int latestVersionCode=0;
    /**
     * Static, so the value outlives recreated instances: "open" lets the settings alert appear,
     * and after the first alert from the permission callback it is "notOpen", which silences
     * delayedLocationCheck.
     */
    public static String locationStatus="open";
    /**
     * Public and static, so these fonts can be read from other classes without this instance;
     * initViews loads them again on each call.
     */
    public static Typeface boldTypeface,bookTypeface,kuraleTypeface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before initViews, so any code reached from it already sees this instance through the
        // static field.
        currentActivity = this;
        initViews();
    }

    /**
     * Binds views, then reads location and fetches only when the stored native value is non-empty
     * and a permission marker exists; with no marker it shows the permission panel. Fonts, texts
     * and click listeners are set afterwards on every path.
     */
    public void initViews() {
        titles = getResources().getStringArray(R.array.name_array);
        dialogHeaderText = (TextView)findViewById(R.id.DialogHeader);
        dialogText = (TextView)findViewById(R.id.DialogText);
        dialogExitView = findViewById(R.id.DialogExit);
        recyclerView = (RecyclerView) findViewById(R.id.recyclemain);
        containerView = (ViewGroup) findViewById(R.id.container);
        passBookLayout = (RelativeLayout)findViewById(R.id.relative);
        animatedText = (com.hanks.htextview.fade.FadeTextView) findViewById(R.id.animtext);
        profileButton = (Button)findViewById(R.id.Profile);
        newsLayout = (RelativeLayout)findViewById(R.id.news_rl);
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView)findViewById(R.id.Cointext);
        denyText = (TextView)findViewById(R.id.Deny);
        dialogView = findViewById(R.id.Dialog);
        bannerLayout = (LinearLayout) findViewById(R.id.banner);
        cancelText = (TextView)findViewById(R.id.Cancel);
        allowText = (TextView)findViewById(R.id.Allow);
        yesText = (TextView)findViewById(R.id.Yes);
        // Inflated with no parent, so it is not attached to any layout here; it is only kept in
        // the public field.
        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Clears the stored spin ad value each time initViews runs.
        PrefsStore.setSpinAd("");
        if (!PrefsStore.getNative().equals("")) {
            // Starts from the complete array, so the removals in fetchUserData always count from
            // the original indices.
            menuTitles = new ArrayList<>(Arrays.asList(getResources()
                    .getStringArray(R.array.name_array)));
           // An empty marker means onRequestPermissionsResult has never recorded a grant, so the
           // panel asks first instead of reading location.
           if(PrefsStore.getGivePermission().equals("")){
               dialogView.setVisibility(View.VISIBLE);
           }
           else{
               dialogView.setVisibility(View.GONE);
               // The tracker decides whether a position can be read; when it cannot, the progress
               // dialog is closed and the tracker's settings alert is shown.
               locationHelper = new LocationTracker(this);
               if(locationHelper.isLocationAvailable()){
                   // Kept in fields because fetchUserData reads them when it builds the request.
                   latitude = locationHelper.getLatitude();
                   longitude = locationHelper.getLongitude();

                   // Stays null if the geocoder throws; countryCode then keeps its previous value,
                   // null on a first run, and is still sent.
                   List<Address> addresses = null;

                   Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                   try {
                       addresses = geocoder.getFromLocation(
                               latitude,
                               longitude,
                               // get just a single address.
                               1);
                   } catch (NullPointerException e) {
                       e.printStackTrace();
                   } catch (IOException ioException) {
                       // Catch network or other I/O problems.
                       ioException.printStackTrace();
                   }

                   if (addresses != null) {
                       try {
                           // An empty result list throws IndexOutOfBoundsException here, which the
                           // generic catch absorbs, leaving countryCode unchanged.
                           countryCode = addresses.get(0).getCountryCode();
                       } catch (NullPointerException e) {
                           e.printStackTrace();
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
                   // Without a network nothing further runs, and no adapter is set on the grid,
                   // since only fetchUserData sets one.
                   if (AdManager.isNetworkAvailable(this, true)) {
                       // The fetch is asynchronous, so loadAd starts at once without waiting for
                       // the reply.
                       fetchUserData();
                       loadAd();
                       // Stored as soon as the request is queued, before any reply arrives.
                       PrefsStore.setGps("1");
                   }
               }
               else{
                   // Closes a progress dialog that an earlier step may have opened before the
                   // settings alert appears.
                   AdManager.dismissProgressDialog();
                   locationHelper.showSettingsAlert();
               }
           }
        }

        dialogText.setText(getString(R.string.permission_text_location));
        dialogHeaderText.setText(getString(R.string.exit_text));

        // Fonts come from the app's assets folder; a missing file makes createFromAsset throw and
        // stops initViews here.
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        kuraleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Kurale-Regular.ttf");
        bookTypeface = Typeface.createFromAsset(getAssets(), "fonts/AGBookRounded-Bold.otf");
        headerText.setText(getString(R.string.lucky_spin));
        headerText.setTypeface(boldTypeface);
        coinText.setTypeface(boldTypeface);



        // The system result arrives in onRequestPermissionsResult with request code 100.
        allowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLocationPermission();
            }
        });
        // Hides the panel and starts another ActivityMain on top without finishing this one. With
        // no marker stored, the new instance shows the panel again from either initViews or
        // onResume.
        denyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogView.setVisibility(View.GONE);
                Intent i = new Intent(ActivityMain.this,ActivityMain.class);
                startActivity(i);
            }
        });

        // Profile, passbook and news shortcuts open their screens directly, without the title
        // extra that grid taps send.
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityMain.this,ActivityProfile.class);
                startActivity(i);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityMain.this,ActivityPassBook.class);
                startActivity(i);
            }
        });
        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ActivityMain.this,ActivityNews.class);
                startActivity(i);
            }
        });



        // Finishes this activity and every activity below it in the same task.
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        // Only hides the exit panel; the screen stays as it was.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogExitView.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Picks the loader by the stored flag: "0" uses loadNativeAd, and any other value, including
     * empty, uses loadUnifiedNativeAd. Both fill the fl_adplaceholder1 container.
     */
    void loadAd(){
        FrameLayout adContainerView = (FrameLayout) findViewById(R.id.fl_adplaceholder1);
        if(PrefsStore.getFbGoogle().equals("0")) {
           AdManager.loadNativeAd(this, adContainerView);
        }
        else{
           AdManager.loadUnifiedNativeAd(this, adContainerView);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs the delayed location step when the stored native value is empty, the opposite test
        // to initViews, so for a given value only one of the two paths reads location.
        if (PrefsStore.getNative().equals("")) {
            menuTitles = new ArrayList<>(Arrays.asList(getResources()
                    .getStringArray(R.array.name_array)));
            // Same panel rule as initViews: no stored marker means ask first.
            if(PrefsStore.getGivePermission().equals("")){
                dialogView.setVisibility(View.VISIBLE);
            }
            else{
                dialogView.setVisibility(View.GONE);
                delayedLocationCheck();
            }
        }
        // Shows the stored balance at once; a later fetch overwrites it with the server value.
        coinText.setText(PrefsStore.getMainBalance());
        try {
            // Compares the installed versionCode with the one saved by the last fetch. Example:
            // installed 5 and saved 7 shows the dialog; it cannot be cancelled, so it stays until
            // a button is tapped. Returning from the store without updating shows it again on the
            // next resume.
            int version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionCode;
            if(version < latestVersionCode){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(updateMessage).setCancelable(false);
                // Every type gets an Update button; type "0" also gets Not Now, as after a fetch.
                if(updateType.equals("0")){
                    builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
                }
                    builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            final String appPackageName = getPackageName();
                            try {
                                // Opens the store app's listing for this package; if no activity
                                // handles that link, the ActivityNotFoundException branch opens
                                // the web listing instead.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    });
                builder.create().show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Shows at most one rewarded ad per resume. The check-in screen's ad has priority, and
            // the spin screen's ad is tried only when the first was not shown. The first branch
            // sets both static action fields to "main" before showing; the second sets only the
            // spin one, right after showing.
            Boolean isReward = false;
            if (ActivityDailyCheckIn.rewardedAd != null) {
                if (ActivityDailyCheckIn.rewardedAd.isLoaded()) {
                    ActivityDailyCheckIn.pendingAction = "main";
                    ActivitySpinToWin.rewardAction = "main";
                    isReward = true;
                    ActivityDailyCheckIn.rewardedAd.show();
                }
            }
            if(!isReward){
                if (ActivitySpinToWin.rewardedAd != null) {
                    if (ActivitySpinToWin.rewardedAd.isLoaded()) {
                        ActivitySpinToWin.rewardedAd.show();
                        ActivitySpinToWin.rewardAction = "main";
                    }
                }
            }

        }
        catch(NullPointerException e){
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Waits 2000 ms, then repeats the read, geocode and fetch sequence of initViews. While
     * locationStatus is "notOpen" it opens no progress dialog and, when location is unavailable,
     * shows no settings alert, so resumes after the first alert stay silent.
     */
    private void delayedLocationCheck(){
        if(!locationStatus.equals("notOpen")){
        AdManager.showProgressDialog(this);
        }
        // A Handler built on the main thread posts to the main looper, so the delayed body may
        // touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fresh tracker is made each time, replacing any tracker from initViews or the
                // permission callback.
                locationHelper = new LocationTracker(ActivityMain.this);
                if(locationHelper.isLocationAvailable()){
                latitude = locationHelper.getLatitude();
                longitude = locationHelper.getLongitude();
                List<Address> addresses = null;

                Geocoder geocoder = new Geocoder(ActivityMain.this, Locale.getDefault());
                try {
                    addresses = geocoder.getFromLocation(
                            latitude,
                            longitude,
                            // get just a single address.
                            1);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IOException ioException) {
                    // Catch network or other I/O problems.
                    ioException.printStackTrace();
                }

                if (addresses != null) {
                    try {
                        countryCode = addresses.get(0).getCountryCode();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only with a network does this path fetch; otherwise the progress dialog opened
                // above is left to the next step that dismisses it.
                if (AdManager.isNetworkAvailable(ActivityMain.this, true)) {
                    fetchUserData();
                    loadAd();
                    PrefsStore.setGps("1");
                }
            }
                else{
                if(!locationStatus.equals("notOpen")){
                AdManager.dismissProgressDialog();
                locationHelper.showSettingsAlert();
                }
            }
            }
        },2000);

    }
    /**
     * Opens one screen per fixed position and passes titles[position] as the "title" extra.
     * Positions follow the full name_array order, not the shortened menuTitles.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            Intent i = new Intent(ActivityMain.this, ActivityDailyCheckIn.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }

        else if (position == 1) {
            Intent i = new Intent(ActivityMain.this, ActivityRefer.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }


        else if (position == 2) {
            Intent i = new Intent(ActivityMain.this, ActivitySpinToWin.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }


        else if (position == 3) {
            Intent i = new Intent(ActivityMain.this, ActivityBumperOffer.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }

        else if (position == 4) {
            Intent i = new Intent(ActivityMain.this, ActivityWatchToWin.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }


        else if (position == 5) {
            Intent i = new Intent(ActivityMain.this, ActivityRateUs.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }


        else if (position == 6) {
            Intent i = new Intent(ActivityMain.this, ActivityTopUser.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }


        else if (position == 7) {
            Intent i = new Intent(ActivityMain.this, ActivityWallet.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }

        else if (position == 8) {
            Intent i = new Intent(ActivityMain.this, ActivityNetwork.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }

        else if (position == 9) {
            Intent i = new Intent(ActivityMain.this, ActivityHelpSupport.class);
            i.putExtra("title", titles[position]);
            startActivity(i);
        }
        else if (position == 10) {
            // With profile "1" the tile at index 10 was removed from the grid, so position 10
            // shows the entry originally at 11; this branch therefore opens the passbook with
            // titles[11].
            if(PrefsStore.getProfile().equals("1")){
                Intent i = new Intent(ActivityMain.this, ActivityPassBook.class);
                i.putExtra("title", titles[11]);
                startActivity(i);
            }
            else {
                Intent i = new Intent(ActivityMain.this, ActivityProfile.class);
                i.putExtra("title", titles[position]);
                startActivity(i);
            }
        }
        else if (position == 11) {
                // Reached when the grid still has twelve or more entries, which depends on the
                // profile and rate flags at build time.
                Intent i = new Intent(ActivityMain.this, ActivityPassBook.class);
                i.putExtra("title", titles[position]);
                startActivity(i);
        }


    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it only shows the exit panel, whose Yes and Cancel handlers
        // are set in initViews.
        dialogExitView.setVisibility(View.VISIBLE);
    }

    public void requestLocationPermission(){
        // Code 100 links this request to the case in onRequestPermissionsResult; fine and coarse
        // are both requested, but only the first result, fine, is checked.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any other request code is ignored.
        switch (requestCode) {
            case 100:
                // grantResults can be empty when the request is interrupted; that case falls to
                // the else branch and shows the panel again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   dialogView.setVisibility(View.GONE);
                   // Storing the marker makes initViews and onResume skip the panel on later
                   // starts.
                   PrefsStore.setGivePermission("permission");
                    locationHelper = new LocationTracker(this);
                    if(locationHelper.isLocationAvailable()){
                    latitude = locationHelper.getLatitude();
                    longitude = locationHelper.getLongitude();
                    // Reloaded here because this path can run before initViews has filled the
                    // list.
                    menuTitles = new ArrayList<>(Arrays.asList(getResources()
                            .getStringArray(R.array.name_array)));
                    List<Address> addresses = null;

                    Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                    try {
                        addresses = geocoder.getFromLocation(
                                latitude,
                                longitude,
                                // get just a single address.
                                1);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IOException ioException) {
                        // Catch network or other I/O problems.
                        ioException.printStackTrace();
                    }

                    if (addresses != null) {
                        try {
                            countryCode = addresses.get(0).getCountryCode();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (AdManager.isNetworkAvailable(this, true)) {
                        fetchUserData();
                        loadAd();
                        PrefsStore.setGps("1");
                    }
                }
                else{
                // Shows the settings alert only while locationStatus is "open" and then switches
                // it to "notOpen"; nothing in this class sets it back, so this path alerts at most
                // once per process.
                if(locationStatus.equals("open")) {
                    AdManager.dismissProgressDialog();
                    locationHelper.showSettingsAlert();
                    locationStatus= "notOpen";
                   }
               }
                } else {
                    // On denial the permission dialog stays, so the user can tap Allow again.
                    dialogView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
    /**
     * Sends the stored home data, user id, countryCode and both coordinates as decimal strings to
     * submitLocation, on a service built from the stored URL. The service replaces the static
     * apiService on ActivityLogin. The progress dialog opened here is dismissed on success, on an
     * unsuccessful response and on failure.
     */
    private void fetchUserData(){
        AdManager.showProgressDialog(this);
            ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
            ActivityLogin.apiService.submitLocation(PrefsStore.getHomeData(),PrefsStore.getUserId(),countryCode,String.valueOf(latitude),String.valueOf(longitude))
                    .enqueue(new Callback<ConfigResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<ConfigResponse> call, Response<ConfigResponse> response) {
                            if(response.isSuccessful()){
                                AdManager.dismissProgressDialog();
                                // When the body is null or its status is "false", nothing is stored and
                                // the grid is left as it was.
                                if(response.body()==null){
                                }
                                else if(response.body().getStatus().equals("false")){
                                }
                                else{PrefsStore.setCoin(response.body().getCoin());
                                    // Stores the returned counters and flags; the profile and rate
                                    // values saved here drive the grid pruning and the span lookup
                                    // below.
                                    PrefsStore.setSpin(response.body().getSpin());
                                    PrefsStore.setMainBalance(response.body().getMainBalance());
                                    PrefsStore.setShareMsg(response.body().getShareMsg());
                                    PrefsStore.setRateMsg(response.body().getRateMsg());
                                    PrefsStore.setProfile(response.body().getProfile());
                                    PrefsStore.setRate(response.body().getRate());
                                    PrefsStore.setSurveyCoin(response.body().getSurveyCoin());
                                    PrefsStore.setVideoWatchCoin(response.body().getVideoWatchCoin());
                                    PrefsStore.setShareDisplay(response.body().getShareDisplay());
                                    PrefsStore.setWatchSec(response.body().getWatchSec());
                                    PrefsStore.setCVdoMsg(response.body().getCVdoMsg());
                                    updateType = response.body().getUpdateType();
                                    // Integer.parseInt throws NumberFormatException on a
                                    // non-numeric code; this callback does not catch it, so the
                                    // steps below would not run.
                                    latestVersionCode = Integer.parseInt(response.body().getVersionCode());
                                    updateMessage = response.body().getUpdateMessage();
                                    coinText.setText(response.body().getMainBalance());
                                    // size() is called on this list, so the body must carry a
                                    // non-null marquee list.
                                    List<MarqueeItem> marqueeItems = response.body().getMarqueeItems();
                                    textItems = new ArrayList<>();
                                    for(int i=0;i<marqueeItems.size();i++){
                                        MarqueeItem item = new MarqueeItem();
                                        item.setText(response.body().getMarqueeItems().get(i).getText());
                                        textItems.add(item);
                                    }

                                    // Removes the ticker from an earlier fetch first, so only one
                                    // cycle is posted at a time.
                                    handler.removeCallbacks(textRunnable);
                                    if(marqueeItems.size()>0) {
                                        // cycles through the texts every two seconds
                                        textRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // Wraps after the last text. Example with three
                                                // texts: indices 0, 1, 2, then 0 again. Because
                                                // textIndex outlives a fetch, a shorter new list
                                                // restarts at 0 on its first tick.
                                                if (textIndex >= textItems.size()) {
                                                    textIndex = 0;
                                                }
                                                animatedText.animateText(textItems.get(textIndex++).getText());
                                                // Reposts itself, so the text changes every 2000 ms
                                                // until a new response or onDestroy removes it.
                                                handler.postDelayed(textRunnable, 2000);
                                            }
                                        };
                                        // The first text appears 2000 ms after the reply.
                                        handler.postDelayed(textRunnable,2000);
                                    }
                                    // Same check as onResume but read straight from this body, so
                                    // the prompt appears right after the fetch; the fields saved
                                    // above let onResume repeat it on later resumes.
                                    try {
                                        int version = getPackageManager()
                                                .getPackageInfo(getPackageName(), 0).versionCode;
                                        if(version < Integer.parseInt(response.body().getVersionCode())){
                                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMain.this);
                                            builder.setMessage(response.body().getUpdateMessage()).setCancelable(false);
                                            // Type "0" adds Not Now next to Update; any other type
                                            // offers only Update, and the dialog cannot be
                                            // cancelled either way.
                                            if(response.body().getUpdateType().equals("0")){
                                            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    final String appPackageName = getPackageName();
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (android.content.ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                    }
                                                }
                                            });
                                            builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                                            }
                                         else{
                                             builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int id) {
                                                     final String appPackageName = getPackageName();
                                                     try {
                                                         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                     } catch (android.content.ActivityNotFoundException anfe) {
                                                         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                     }
                                                 }
                                             });
                                         }
                                            builder.create().show();
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }


                                    // Icon ids in grid order, twelve entries; each branch below
                                    // replaces it with an eleven-entry array.
                                    int[] iconInt= {R.drawable.check_in, R.drawable.refer,
                                            R.drawable.sp_spin, R.drawable.bumper_offer,
                                            R.drawable.watch_to_win, R.drawable.rate_us, R.drawable.top_user,
                                            R.drawable.wallet, R.drawable.mynetwork,
                                            R.drawable.hepls,R.drawable.profile_m,R.drawable.statement_m};
                                    // Profile "1" drops the title at index 10 and the profile
                                    // icon.
                                    if (PrefsStore.getProfile().equals("1")) {
                                        menuTitles.remove(10);
                                        iconInt = new int[]{R.drawable.check_in, R.drawable.refer,
                                                R.drawable.sp_spin, R.drawable.bumper_offer,
                                                R.drawable.watch_to_win, R.drawable.rate_us, R.drawable.top_user,
                                                R.drawable.wallet, R.drawable.mynetwork,
                                                R.drawable.hepls,R.drawable.statement_m};
                                        // With rate also "1", the title now at index 10,
                                        // originally at 11, is removed too, and the icons end with
                                        // profile_m instead of statement_m.
                                        if (PrefsStore.getRate().equals("1")) {
                                            rateAction = "rate";
                                            menuTitles.remove(10);
                                            iconInt = new int[]{R.drawable.check_in, R.drawable.refer,
                                                    R.drawable.sp_spin, R.drawable.bumper_offer,
                                                    R.drawable.watch_to_win, R.drawable.rate_us, R.drawable.top_user,
                                                    R.drawable.wallet, R.drawable.mynetwork,
                                                    R.drawable.hepls,R.drawable.profile_m};
                                        }
                                    }
                                    // Runs when rate is "1" and rateAction was never set in this
                                    // instance; it drops the title at index 11 and the statement
                                    // icon.
                                    if (PrefsStore.getRate().equals("1") && rateAction.equals("")) {
                                        menuTitles.remove(11);
                                        iconInt = new int[]{R.drawable.check_in, R.drawable.refer,
                                                R.drawable.sp_spin, R.drawable.bumper_offer,
                                                R.drawable.watch_to_win, R.drawable.rate_us, R.drawable.top_user,
                                                R.drawable.wallet, R.drawable.mynetwork,
                                                R.drawable.hepls,R.drawable.profile_m};
                                    }
                                    // Two columns; the lookup makes one position span both
                                    // columns, depending on the flags. Example: profile "0" and
                                    // rate "0" widens position 12; profile "1" and rate "1" widens
                                    // position 10. Flags are read from PrefsStore on every call,
                                    // not fixed when the adapter is built.
                                    GridLayoutManager layoutManager = new GridLayoutManager(ActivityMain.this, 2);
                                    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                        @Override
                                        public int getSpanSize(int position) {
                                            if (PrefsStore.getProfile().equals("1")) {
                                                if (PrefsStore.getRate().equals("0")) {
                                                    if (position == 11) {
                                                        return 2;
                                                    } else {
                                                        return 1;
                                                    }
                                                } else {
                                                    if (position == 10) {
                                                        return 2;
                                                    } else {
                                                        return 1;
                                                    }
                                                }
                                            } else if (PrefsStore.getRate().equals("1")) {
                                                if (PrefsStore.getProfile().equals("0")) {
                                                    if (position == 11) {
                                                        return 2;
                                                    } else {
                                                        return 1;
                                                    }
                                                } else {
                                                    if (position == 10) {
                                                        return 2;
                                                    } else {
                                                        return 1;
                                                    }
                                                }
                                            } else {
                                                if (PrefsStore.getRate().equals("0") && PrefsStore.getProfile().equals("0")) {
                                                    if (position == 12) {
                                                        return 2;
                                                    } else {
                                                        return 1;
                                                    }
                                                } else {
                                                    if (position == 10) {
                                                        return 2;
                                                    } else {
                                                        return 1;
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    recyclerView.setLayoutManager(layoutManager);
                                    // Each successful fetch builds a new adapter that replaces the
                                    // previous one, with this activity as its click listener.
                                    adapter = new HomeAdapter(ActivityMain.this, menuTitles, iconInt);
                                    adapter.setOnItemClickListener(ActivityMain.this);
                                    recyclerView.setAdapter(adapter);
                                }

                            }
                            else{
                                // An unsuccessful response only closes the dialog; stored values
                                // and the grid stay as they were.
                                AdManager.dismissProgressDialog();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ConfigResponse> call, Throwable t) {
                            // Network or parsing failure is handled the same way: the dialog
                            // closes and nothing else changes.
                            AdManager.dismissProgressDialog();
                        }
                    });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker, and clears the static reference only if another instance has not
        // already replaced it.
        handler.removeCallbacks(textRunnable);
        if (currentActivity == this) currentActivity = null;
    }
}
