/*
 * Shows the user's promoted videos in a list and lets them order views for a new video link.
 * onCreate calls initViews, which binds the views, fills the coin label from PrefsStore and, when
 * the network check passes, calls loadVideos and sets up ads. loadVideos fetches the list, stores
 * the server's coin rate in the static coinRate, inserts empty placeholder items and hands the
 * result to VideoListAdapter. The watcher on the views field multiplies the typed count by
 * coinRate to show the cost. The submit button posts the link and count through submitVideo, which
 * updates the balance and calls loadVideos again; the static loadVideos uses static view fields,
 * so initViews must assign them before any load.
 */
package com.velvidex.spinn.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.VideoListAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.VideoItem;
import com.velvidex.spinn.response.BalanceResponse;
import com.velvidex.spinn.response.VideoWatchResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityVideoList extends AppCompatActivity implements VideoListAdapter.OnItemClickListener {

    /**
     * Replaced by a new adapter on each successful load rather than updated in place.
     */
    static VideoListAdapter videoAdapter;
    TextView headerText;
    TextView coinText;
    /**
     * Coins per ordered view, set from each successful load; it stays 0 until then, so the cost
     * field shows 0 for any count typed before the list arrives.
     */
    static int coinRate = 0;
    ImageView uploadButton;
    RelativeLayout backLayout;
    FrameLayout adPlaceholder1, adPlaceholder4;

    Button profileButton;
    RelativeLayout dialogLayout;
    EditText linkEdit, viewsEdit, coinsEdit;
    Button submitButton;
    String link, views;
    int coins;

    RelativeLayout passbookLayout;

    /**
     * Static so the static loadVideos can reach them; each call to initViews points them at that
     * instance's views.
     */
    public static TextView dialogHeader;
    public static View dialogView;
    public static TextView yesButton;
    public static TextView cancelButton;
    ImageView closeButton;

    public static TextView emptyText;
    public static RecyclerView videoRecycler;
    /**
     * Rebuilt from scratch on each successful load; holds the server's items plus empty VideoItem
     * placeholders at every index divisible by 4.
     */
    public static ArrayList<VideoItem> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        initViews();
    }

    void initViews() {

        dialogLayout = findViewById(R.id.reletiv_Dialog);
        linkEdit = findViewById(R.id.edit_AddLink);
        dialogHeader = findViewById(R.id.DialogHeader);
        viewsEdit = findViewById(R.id.edit_View);
        coinsEdit = findViewById(R.id.edit_Coin);
        coinText = findViewById(R.id.Cointext);
        submitButton = findViewById(R.id.btSubmit);
        passbookLayout = findViewById(R.id.relative);
        profileButton = findViewById(R.id.Profile);
        headerText = findViewById(R.id.Header);
        videoRecycler = findViewById(R.id.r_list);
        uploadButton = findViewById(R.id.Upload);
        dialogView = findViewById(R.id.Dialog);
        cancelButton = findViewById(R.id.Cancel);
        closeButton = findViewById(R.id.Close);
        emptyText = findViewById(R.id.txtMsg);
        backLayout = findViewById(R.id.back);
        yesButton = findViewById(R.id.Yes);
        dialogHeader.setText(getString(R.string.remove_video));
        coinText.setTypeface(ActivityMain.boldTypeface);
        headerText.setText(getString(R.string.premote_video));
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setText(PrefsStore.getCoin());

        // Loading and ads happen only when the network check passes; otherwise no load is made
        // here and the list stays empty.
        if (AdManager.isNetworkAvailable(this, true)) {

            loadVideos(this);

            // The interstitial is shown only when one exists and has already finished loading;
            // nothing is requested here.
            if (AdManager.interstitialAd != null) {
                if (AdManager.interstitialAd.isLoaded())
                    AdManager.interstitialAd.show();
            }

            AdManager.loadBannerAd((LinearLayout) findViewById(R.id.banner), this);

            adPlaceholder1 = findViewById(R.id.fl_adplaceholder1);
            adPlaceholder4 = findViewById(R.id.fl_adplaceholder4);

            // The stored flag picks the ad calls: "0" loads a native ad and a native banner, and
            // any other value loads unified native ads into both placeholders.
            if (PrefsStore.getFbGoogle().equals("0"))
            {
                AdManager.loadNativeAd(this, adPlaceholder1);
                AdManager.loadNativeBannerAd(this, adPlaceholder4);

            }
            else
            {
                AdManager.loadUnifiedNativeAd(this, adPlaceholder1);
                AdManager.loadUnifiedNativeAd(this, adPlaceholder4);
            }
        }

        viewsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the cost on every edit: an empty field resets it to "0", and for
                // example 50 views at a coinRate of 3 give coins 150.
                if (viewsEdit.getText().toString().isEmpty()) {
                    coinsEdit.setText("0");
                } else {
                    // Text that Integer.parseInt rejects, such as a count beyond int range, leaves
                    // both coins and the cost field unchanged.
                    try {
                        coins = Integer.parseInt(viewsEdit.getText().toString()) * coinRate;
                        coinsEdit.setText(coins + "");
                    } catch (NumberFormatException ex) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.setVisibility(View.VISIBLE);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time into the fields that submitVideo sends; only
                // emptiness is checked here, so any non-empty text reaches the request.
                link = linkEdit.getText().toString();
                views = viewsEdit.getText().toString();

                if (link.equals("")) {
                    Toast.makeText(ActivityVideoList.this, "Please enter link", Toast.LENGTH_LONG).show();
                } else if (views.equals("")) {
                    Toast.makeText(ActivityVideoList.this, "Please enter order views", Toast.LENGTH_LONG).show();
                } else {
                    // Checks the network again at submit time, independently of the check made
                    // when the screen opened.
                    if (AdManager.isNetworkAvailable(ActivityVideoList.this, true)) {
                        submitVideo();
                    }
                }
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLayout.setVisibility(View.GONE);
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityVideoList.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        passbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityVideoList.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Static so it can be called with any Activity; it reads and writes the static views and list,
     * so initViews must have run first. The progress dialog is dismissed on every outcome: a
     * parsed response, an unsuccessful HTTP status and a failed call.
     */
    public static void loadVideos(final Activity activity) {
        AdManager.showProgressDialog(activity);
        // A new service is built from the stored base URL on each call and left in the shared
        // ActivityLogin.apiService field.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<VideoWatchResponse> call = ActivityLogin.apiService.fetchMyVideos(
                PrefsStore.getMyVideoList(), PrefsStore.getUserId());
        call.enqueue(new Callback<VideoWatchResponse>() {
            @Override
            public void onResponse(Call<VideoWatchResponse> call, Response<VideoWatchResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // A status of "false" shows the server message and leaves the current list,
                    // adapter and coinRate as they were.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    } else {
                        coinRate = Integer.parseInt(response.body().getCoinRate());
                        videos = new ArrayList<>();

                        List<VideoItem> list = response.body().getVideos();
                        // Each item gets its index in the server list as its position string, set
                        // before placeholders are inserted, so positions count only real videos:
                        // with 3 videos the third keeps "2" although it sits at index 3 after the
                        // insert at 0.
                        for (int n = 0; n < list.size(); n++) {
                            VideoItem vItem = list.get(n);
                            String title = response.body().getVideos().get(n).getTitle();
                            String thumb = response.body().getVideos().get(n).getThumbnail();
                            String views = response.body().getVideos().get(n).getViews();
                            String videoUrl = response.body().getVideos().get(n).getVideoUrl();

                            vItem.setTitle(title);
                            vItem.setThumbnail(thumb);
                            vItem.setViews(views);
                            vItem.setVideoUrl(videoUrl);
                            vItem.setPosition(String.valueOf(n));

                            videos.add(vItem);
                        }

                        // insert an empty placeholder item at every fourth position
                        int adInterval, slotCount;
                        // slotCount adds a slot per three videos as the list grows. Example: 8 videos
                        // give slotCount 10, and inserts at 0, 4 and 8 yield 11 items, with a
                        // placeholder at every index divisible by 4. An empty list stays empty,
                        // and a single video still gets a placeholder at index 0.
                        adInterval = 4;
                        slotCount = videos.size() + (videos.size() / (adInterval - 1));

                        for (int t = 0; t < slotCount; t++) {
                            if (t % adInterval == 0)
                                videos.add(t, new VideoItem());
                        }

                        // After the inserts the list is empty only when the server returned no
                        // videos, since any non-empty list gets a placeholder at index 0.
                        if (videos.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                            videoRecycler.setVisibility(View.GONE);
                            emptyText.setText(Html.fromHtml(activity.getString(R.string.vedio_list_empty)));
                        } else {
                            emptyText.setVisibility(View.GONE);
                            videoRecycler.setVisibility(View.VISIBLE);

                            // A fresh layout manager and adapter are attached on each load.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                            videoRecycler.setLayoutManager(layoutManager);
                            videoRecycler.setHasFixedSize(true);

                            videoAdapter = new VideoListAdapter(activity,videos);
                            videoRecycler.setAdapter(videoAdapter);
                        }
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<VideoWatchResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Back first closes the order dialog when it is open; only when the dialog is hidden does the
     * default back handling run.
     */
    @Override
    public void onBackPressed() {
        if (dialogLayout.getVisibility() == View.VISIBLE) {
            dialogLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the view count and link read in the submit handler. On any status other than "false"
     * it stores and shows the returned coin balance, hides the dialog, may show a loaded
     * interstitial, clears both inputs and reloads the list; clearing the views field fires the
     * watcher, which sets the cost field back to "0".
     */
    private void submitVideo() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<BalanceResponse> call = ActivityLogin.apiService.addMyVideo(
                PrefsStore.getAddMyVideo(), PrefsStore.getUserId(), views, link);

        call.enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // Both branches show the server message; only the second changes the balance
                    // and screen state.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityVideoList.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ActivityVideoList.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                        PrefsStore.setCoin(response.body().getCoins());
                        coinText.setText(response.body().getCoins());

                        dialogLayout.setVisibility(View.GONE);

                        if (AdManager.isNetworkAvailable(ActivityVideoList.this, true)) {
                            if (AdManager.interstitialAd != null) {
                                if (AdManager.interstitialAd.isLoaded())
                                    AdManager.interstitialAd.show();
                            }
                        }

                        linkEdit.setText("");
                        viewsEdit.setText("");
                        // The reload shows its own progress dialog and rebuilds the list and
                        // coinRate from the server.
                        loadVideos(ActivityVideoList.this);
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
