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

import d.b_2;
import d.d_2;
import d.m;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows redeem options in a two-column grid with full-width placeholder rows, and links to the
 * redeem history, profile and passbook screens.
 */
public class ActivityWallet extends AppCompatActivity implements RedeemAdapter.OnItemClickListener{

    RecyclerView recycleRedeemList;
    TextView headerText;
    TextView coinText;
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

        // initViews runs first because the load callback fills recycleRedeemList. When offline,
        // neither the list nor the ads are loaded.
        if (AdManager.isOnline(this,true)) {
            loadRedeemList();
            if (AdManager.interstitialAd != null) {
                if (AdManager.interstitialAd.c()) {
                    AdManager.interstitialAd.f();
                }
            }
            AdManager.loadBannerAdAlternative((LinearLayout) findViewById(R.id.banner), this);
        }
    }

    /**
     * Builds redeemItems from the server list and inserts placeholders, so positions passed to
     * onItemClick index this expanded list.
     */
    private void loadRedeemList() {
        AdManager.showProgress(this);
        ActivityLogin.apiService = ServiceFactory.create(PrefsStore.getBaseUrl());
        b_2<FeedbackListResponse> call = ActivityLogin.apiService.getRedeemList(PrefsStore.getRedeemListParam(),
                PrefsStore.getUserToken());
        call.a(new d_2<FeedbackListResponse>() {
            @Override
            public void a(b_2<FeedbackListResponse> call, m<FeedbackListResponse> response) {
                if (response.e()) {
                    AdManager.hideProgress();
                    if (response.f().getStatus().equals("false")) {
                        Toast.makeText(ActivityWallet.this, response.f().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        redeemItems = new ArrayList<>();
                        List<Feedback> list = response.f().getItems();
                        redeemItems.addAll(list);

                        // insert an empty placeholder item at every fifth position
                        int position, value;
                        // This must match the modulus in getSpanSize. Example: 10 items give value
                        // 12, and inserts at 0, 5 and 10 yield 13 items, with placeholders at
                        // indices divisible by 5. An empty list stays empty.
                        position = 5;
                        value = redeemItems.size() + (redeemItems.size() / position);

                        for (int t = 0; t < value; t++) {
                            if (t % position == 0)
                                redeemItems.add(t, new Feedback());
                        }

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivityWallet.this, 2);
                        // placeholder items span both columns
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                // Placeholder indices take both columns, and every other item
                                // takes one.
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
                    AdManager.hideProgress();
                }
            }

            @Override
            public void a(b_2<FeedbackListResponse> call, Throwable t) {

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

        coinText.setText(PrefsStore.getCoins());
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
     * position is the adapter position and indexes redeemItems with placeholders included, so it
     * is used without remapping.
     */
    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, ActivityRedeem.class);
        intent.putExtra("status", redeemItems.get(position).getStatus());
        intent.putExtra("amount", redeemItems.get(position).getAmount());
        startActivity(intent);
    }
}
