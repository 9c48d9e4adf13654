/*
 * Lists the user's redeem history. onCreate wires the header navigation and, when the network is
 * up, calls loadRedeemHistory, shows the shared interstitial if one is loaded and loads a banner.
 * loadRedeemHistory fetches the entries from the server, copies them into redeemItems, inserts
 * blank Bonus entries and hands the list to HistoryAdapter, or shows the empty text when there is
 * nothing to show. Without a network nothing is fetched and the list stays unset.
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
import com.velvidex.spinn.adapter.HistoryAdapter;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.BonusListResponse;
import com.velvidex.spinn.model.Bonus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityRedeemHistory extends AppCompatActivity {

    RecyclerView historyList;
    /**
     * Rebuilt on each successful reply. It holds the server entries plus the blank Bonus entries
     * inserted in loadRedeemHistory, so its size is not the number of real records.
     */
    public ArrayList<Bonus> redeemItems;
    RelativeLayout passBookLayout, backLayout;
    Button profileButton;
    TextView coinText, headerText, emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_history);

        historyList = (RecyclerView) findViewById(R.id.recycle_history);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);
        coinText = findViewById(R.id.Cointext);
        backLayout = findViewById(R.id.back);
        headerText = findViewById(R.id.Header);
        profileButton = findViewById(R.id.Profile);
        emptyText = findViewById(R.id.Empty);

        headerText.setText(getString(R.string.redeem_history));
        coinText.setText(PrefsStore.getMainBalance());

        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRedeemHistory.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRedeemHistory.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });

        // checking network availability
        if (AdManager.isNetworkAvailable(this, true)) {

            loadRedeemHistory();

            // The shared interstitial is shown only if one already exists and has loaded;
            // otherwise this step is skipped.
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }

            LinearLayout ad_container = (LinearLayout) findViewById(R.id.banner);
            AdManager.loadBannerAd(ad_container, this);
        }
    }

    /**
     * Shows a progress dialog, then enqueues the request; every path through the callback
     * dismisses that dialog.
     */
    private void loadRedeemHistory() {

        AdManager.showProgressDialog(this);

        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        // Requests with the stored wallet-history value and the user id on the freshly built
        // ActivityLogin.apiService.
        Call<BonusListResponse> call = ActivityLogin.apiService.fetchRedeemHistory(PrefsStore.getWalletHistory(), PrefsStore.getUserId());
        call.enqueue(new Callback<BonusListResponse>() {
            @Override
            public void onResponse(Call<BonusListResponse> call, Response<BonusListResponse> response) {

                if (response.isSuccessful()) {

                    AdManager.dismissProgressDialog();

                    // A status of "false" shows the server's message in a toast and leaves the
                    // list and the empty text as they were.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityRedeemHistory.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        redeemItems = new ArrayList<>();

                        List<Bonus> history = response.body().getData();
                        redeemItems.addAll(history);

                        // The loop bound is fixed before any insert: the real entries plus one for
                        // every four. For 8 entries the bound is 10: i=0 inserts (size 9) and i=5
                        // inserts (size 10), giving blanks at 0 and 5. For 3 entries the bound is
                        // 3 and only position 0 gets a blank.
                        int count = redeemItems.size() + redeemItems.size() / 4;

                        // insert an empty item at every fifth position
                        for (int i = 0; i < count; i++) {
                            if (i % 5 == 0) {
                                redeemItems.add(i, new Bonus());
                            }
                        }

                        // Only an empty server list reaches this branch. Any nonempty list gets at
                        // least a blank at position 0; for example, 1 entry gives a bound of 1 and
                        // a final size of 2.
                        if (redeemItems.size() == 0) {
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            emptyText.setVisibility(View.GONE);

                            // The layout manager and adapter are set only when data arrives, so
                            // the list appears only after a successful nonempty reply.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            historyList.setLayoutManager(layoutManager);
                            HistoryAdapter adapter = new HistoryAdapter(ActivityRedeemHistory.this, redeemItems);
                            historyList.setAdapter(adapter);
                        }
                    }

                } else {
                    // An HTTP error closes the progress dialog and shows the response message in a
                    // toast.
                    AdManager.dismissProgressDialog();
                    AdManager.showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<BonusListResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }
}
