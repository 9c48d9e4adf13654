/*
 * Lists Choice entries fetched for the current user, with ad placeholders spread through them, and
 * offers header shortcuts to the profile, passbook and referral screens. onCreate binds the views,
 * then, only when a network is available, starts the fetch, loads a banner and shows an
 * interstitial if one is already loaded. The response is merged into one list of Choice objects
 * and PassBookItem placeholders that GroupAdapter renders; an empty result shows the empty-state
 * layout instead.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.GroupAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.Choice;
import com.velvidex.spinn.model.PassBookItem;
import com.velvidex.spinn.response.ChoiceListResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityNetwork extends AppCompatActivity {
    RecyclerView groupList;
    GroupAdapter adapter;
    RelativeLayout backLayout,emptyLayout,passBookLayout,referLayout;
    View dialogView;
    Button profileButton;
    TextView headerText,coinText;
    /**
     * Mixed list of Choice entries and PassBookItem placeholders, rebuilt on each successful
     * response.
     */
    List<Object> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView) findViewById(R.id.Cointext);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        profileButton = (Button)findViewById(R.id.Profile);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);
        dialogView = findViewById(R.id.Dialog);
        groupList = (RecyclerView) findViewById(R.id.rv_group);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty);
        referLayout = (RelativeLayout) findViewById(R.id.btnRefer);

        // Header text comes from the caller's "title" extra, the same key this screen uses when
        // opening ActivityRefer.
        String title = this.getIntent().getStringExtra("title");
        headerText.setText(title);
        coinText.setText("" + PrefsStore.getMainBalance());
        // The fetch and ads run only when a network is available; the click listeners below are
        // set either way.
        if (AdManager.isNetworkAvailable(this,true)){
            loadNetwork();
            AdManager.loadBannerAd((LinearLayout)findViewById(R.id.banner),this);

            // The interstitial is a static on AdManager that may not exist or be ready yet, so it
            // is shown only when already loaded.
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityNetwork.this, ActivityProfile.class);
                startActivity(liveIntent);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityNetwork.this, ActivityPassBook.class);
                startActivity(liveIntent);    }
        });
        referLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityNetwork.this, ActivityRefer.class);
                // The referral title travels under the "title" key, the same way this screen's own
                // header is passed in.
                liveIntent.putExtra("title", getString(R.string.refer_amp_win));
                startActivity(liveIntent);
            }
        });
    }
    /**
     * Fetches behind a progress dialog that every callback branch dismisses.
     */
    private void loadNetwork() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.fetchNetwork(PrefsStore.getNetwork(),PrefsStore.getUserId()).enqueue(new Callback<ChoiceListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ChoiceListResponse> call, Response<ChoiceListResponse> response) {

                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // Only a "false" status is treated as an error and shown as a long toast; any
                    // other status is read as data.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityNetwork.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        items = new ArrayList<>();


                        List<Choice> choices = response.body().getData();
                        // Choices are copied into an Object list so placeholders of another class
                        // can sit among them.
                        items.addAll(choices);

                        /* Insert an ad placeholder at every seventh position
                         */
                        int adInterval = 7;
                        // The loop bound adds a slot per six choices, so it covers the list with its
                        // placeholders. Example: 14 choices give offset 2 and a bound of 16;
                        // placeholders land at 0, 7 and 14, for 17 entries with six choices
                        // between each.
                        int offset = (items.size() / (adInterval - 1));
                        int slotCount = items.size() + offset;
                        for (int i = 0; i < slotCount; i++) {
                            if (i % adInterval == 0) {
                                // The placeholder is a bare PassBookItem, a different class from
                                // Choice, in the same list.
                                items.add(i, new PassBookItem());
                            }

                        }

                        // The list can be empty only when no choices came back, since with one or
                        // more choices a placeholder always lands at index 0.
                        if (items.size() == 0) {
                           emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                            // Declares that adapter changes don't alter the RecyclerView's own
                            // size, so it need not remeasure itself when items change.
                            groupList.setHasFixedSize(true);
                            groupList.setLayoutManager(layoutManager);
                            // A new adapter is built for each response.
                            adapter = new GroupAdapter(ActivityNetwork.this,items);
                            groupList.setAdapter(adapter);
                        }
                    }
                } else {
                    AdManager.dismissProgressDialog();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ChoiceListResponse> call, Throwable t) {
                // A failure only closes the dialog; no message is shown.
                AdManager.dismissProgressDialog();
            }
        });
    }

}
