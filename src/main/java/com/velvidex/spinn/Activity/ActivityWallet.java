/*
 * Lists redeem options from the server in a two-column grid and opens a redeem screen for a tapped
 * item. onCreate calls initViews before loadRedeemList, because the load callback attaches the
 * layout manager and adapter to the bound RecyclerView. loadRedeemList inserts empty Feedback
 * placeholders at every index divisible by 5 and the span lookup gives each of them a full row.
 * onItemClick reads redeemItems by the adapter position, which counts placeholders too.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.RedeemAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.Feedback;
import com.velvidex.spinn.response.FeedbackListResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityWallet extends AppCompatActivity implements RedeemAdapter.OnItemClickListener{

    RecyclerView recycleRedeemList;
    TextView headerText;
    TextView coinText;
    /**
     * Null until a load succeeds; afterwards holds the server items plus placeholders, and
     * onItemClick indexes into it.
     */
    public ArrayList<Feedback> redeemItems;
    RedeemAdapter walletAdapter;
    RelativeLayout backLayout;
    RelativeLayout redeemHistoryLayout;
    RelativeLayout passbookLayout;
    Button profileButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initViews();

        // The load, interstitial and banner happen only when the network check passes; the header,
        // coin label and buttons set up in initViews work either way.
        if (AdManager.isNetworkAvailable(this,true)) {
            loadRedeemList();
            if (AdManager.interstitialAd != null) {
                if (AdManager.interstitialAd.isLoaded()) {
                    AdManager.interstitialAd.show();
                }
            }
            AdManager.loadSecondBannerAd((LinearLayout) findViewById(R.id.banner), this);
        }
    }

    /**
     * Builds a new service from the stored URL into the shared ActivityLogin.apiService and
     * dismisses the progress dialog on every outcome; a status of "false" only shows the message
     * and attaches no adapter.
     */
    private void loadRedeemList() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<FeedbackListResponse> call = ActivityLogin.apiService.fetchRedeemOptions(PrefsStore.getRedeemArray(),
                PrefsStore.getUserId());
        call.enqueue(new Callback<FeedbackListResponse>() {
            @Override
            public void onResponse(Call<FeedbackListResponse> call, Response<FeedbackListResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityWallet.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        redeemItems = new ArrayList<>();
                        List<Feedback> list = response.body().getItems();
                        redeemItems.addAll(list);

                        // insert an empty placeholder item at every fifth position
                        int adInterval, slotCount;
                        // This must match the modulus in getSpanSize. Example: 10 items give slotCount
                        // 12, and inserts at 0, 5 and 10 yield 13 items, with placeholders at
                        // indices divisible by 5. An empty list stays empty.
                        adInterval = 5;
                        slotCount = redeemItems.size() + (redeemItems.size() / (adInterval - 1));

                        for (int t = 0; t < slotCount; t++) {
                            if (t % adInterval == 0)
                                redeemItems.add(t, new Feedback());
                        }

                        // With 2 columns and a span of 2 at each index divisible by 5, the four
                        // items between placeholders fill two rows: index 0 takes a full row, 1 to
                        // 4 form two rows of two, and 5 takes a full row again.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivityWallet.this, 2);
                        // placeholder items span both columns
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                if (i % 5==0) {
                                    return 2;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        recycleRedeemList.setLayoutManager(gridLayoutManager);
                        walletAdapter = new RedeemAdapter(ActivityWallet.this, redeemItems);
                        walletAdapter.setOnItemClickListener(ActivityWallet.this);
                        recycleRedeemList.setAdapter(walletAdapter);
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<FeedbackListResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }

    private void initViews() {

        recycleRedeemList = findViewById(R.id.recycle_redeemlist);
        headerText = findViewById(R.id.Header);
        coinText = findViewById(R.id.Cointext);
        backLayout = findViewById(R.id.back);
        redeemHistoryLayout = findViewById(R.id.rl_RedeemHis);
        profileButton = findViewById(R.id.Profile);
        passbookLayout = findViewById(R.id.relative);

        // The header text comes from the launching intent's "title" extra.
        String title = getIntent().getStringExtra("title");
        headerText.setText(title);

        coinText.setText(PrefsStore.getCoin());
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        redeemHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityWallet.this, ActivityRedeemHistory.class);
                startActivity(intent);
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityWallet.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        passbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityWallet.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The position includes placeholder slots, matching redeemItems as given to the adapter; the
     * item's status and amount are passed on as the "status" and "amount" extras.
     */
    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, ActivityRedeem.class);
        intent.putExtra("status", redeemItems.get(position).getStatus());
        intent.putExtra("amount", redeemItems.get(position).getAmount());
        startActivity(intent);
    }
}
