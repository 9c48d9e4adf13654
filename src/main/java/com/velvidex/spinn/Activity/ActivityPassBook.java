/*
 * Shows the user's passbook entries from the server, refreshes the stored main balance from the
 * same response, and spaces ad placeholders through the list. onCreate binds the header, inflates
 * the unified native ad layout, and, only when a network is available, starts the fetch, shows an
 * interstitial if one is loaded and loads the second banner. The merged list of entries and
 * placeholders goes to PassbookAdapter.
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

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.PassbookAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.PassBookItem;
import com.velvidex.spinn.response.PayoutListResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityPassBook extends AppCompatActivity implements PassbookAdapter.OnItemClickListener{
    RecyclerView passBookList;
    PassbookAdapter adapter;
    /**
     * Typed as Object, though both real entries and placeholders are PassBookItem instances.
     */
    List<Object> items;
    TextView headerText,coinText;
    Button profileButton;
    RelativeLayout backLayout;
    /**
     * This screen's own ad view, inflated in onCreate.
     */
    public UnifiedNativeAdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_book);
        passBookList = (RecyclerView)findViewById(R.id.recycle_passbook);
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView) findViewById(R.id.Cointext);
        profileButton = (Button)findViewById(R.id.Profile);
        backLayout = (RelativeLayout) findViewById(R.id.back);

        // The title comes from a string resource rather than an intent extra.
        headerText.setText(R.string.passbook);
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);

        // Shows the stored balance until a successful response replaces it.
        coinText.setText(PrefsStore.getMainBalance());
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityPassBook.this, ActivityProfile.class);
                startActivity(liveIntent);
            }
        });
        if (AdManager.isNetworkAvailable(this,true)){
            // The request is only queued here, so the fetch runs while the interstitial is on
            // screen.
            loadPassBook();

            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }
            AdManager.loadSecondBannerAd((LinearLayout)findViewById(R.id.banner),this);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    private void loadPassBook() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.fetchPassbook(PrefsStore.getPassbook(), PrefsStore.getUserId()).enqueue(new Callback<PayoutListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PayoutListResponse> call, Response<PayoutListResponse> response) {

                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // Only "false" is treated as an error; otherwise the balance and the entries
                    // are used.
                    if (response.body().getStatus().equals("false")){
                        Toast.makeText(ActivityPassBook.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }else {
                        // The balance is saved before it is shown, so screens that read
                        // PrefsStore.getMainBalance when they are created show the updated value.
                        PrefsStore.setMainBalance(response.body().getBalance());
                        coinText.setText(response.body().getBalance());

                        items = new ArrayList<>();


                        List<PassBookItem>  entries = response.body().getData();
                        items.addAll(entries);

                        /* Insert an ad placeholder at every sixth position
                         */
                        int adInterval = 6;
                        // The bound adds a slot per five entries. Example: 12 entries give offset 2
                        // and a bound of 14; placeholders land at 0, 6 and 12, for 15 entries with
                        // five real ones between. No entries means no placeholder and an empty
                        // list.
                        int offset = (items.size() / (adInterval - 1));
                        int slotCount = items.size() + offset;
                        for (int i = 0; i < slotCount; i++) {
                            if (i % adInterval == 0) {
                                // Placeholders come from the no-argument constructor, the same
                                // class as the real entries.
                                items.add(i, new PassBookItem());
                            }

                        }
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        passBookList.setHasFixedSize(true);
                        passBookList.setLayoutManager(layoutManager);
                        adapter = new PassbookAdapter(ActivityPassBook.this,items);
                        passBookList.setAdapter(adapter);
                    }
                }
                else {
                    AdManager.dismissProgressDialog();
                }
            }
            @Override
            public void onFailure(retrofit2.Call<PayoutListResponse> call, Throwable t) {
                // A failure only closes the dialog; the header keeps the stored balance.
                AdManager.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }
}
