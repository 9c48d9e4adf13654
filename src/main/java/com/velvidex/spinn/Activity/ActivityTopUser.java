/*
 * Shows the top-earners screen: a title taken from the intent, the balance from PrefsStore, and a
 * ranked list fetched with Retrofit when a network is available. The request uses the base URL and
 * path stored in PrefsStore. The response is split: the first three users go into the static
 * topUsers, and the rest go into otherUsers. otherUsers is padded with blank entries and bound to
 * the RecyclerView through TopUserAdapter. A progress dialog is shown before the request and
 * dismissed on every callback path. The screen also shows an interstitial if one is loaded, adds a
 * banner, and wires buttons for back, profile and passbook.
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

import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.TopUserAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.TopUser;
import com.velvidex.spinn.response.AttachmentListResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityTopUser extends AppCompatActivity{

    TextView headerText,coinText;
    Button profileButton;
    RelativeLayout backLayout,passbookLayout,topThreeLayout;
    RecyclerView recyclerView;
    TopUserAdapter adapter;

    /**
     * This list is static, so it lives beyond this instance. Each successful response replaces it
     * with a new list of up to three users.
     */
    public static ArrayList<TopUser> topUsers;

    /**
     * This list holds users from the fourth onward, with a blank TopUser inserted before each run
     * of users, and it is what the adapter displays.
     */
    public ArrayList<TopUser> otherUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_user);

        initViews();
    }

    void initViews(){

        headerText = (TextView)findViewById(R.id.Header);
        coinText = (TextView)findViewById(R.id.Cointext);
        backLayout = (RelativeLayout)findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_top);
        topThreeLayout = (RelativeLayout)findViewById(R.id.recycl_top_3);
        profileButton = (Button)findViewById(R.id.Profile);
        passbookLayout = (RelativeLayout)findViewById(R.id.relative) ;

        // If the "title" extra is absent, getStringExtra returns null.
        String title = getIntent().getStringExtra("title");
        headerText.setText(title);
        coinText.setText(PrefsStore.getMainBalance());

        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);

        if (AdManager.isNetworkAvailable(this, true)) {

            loadTopUsers();

            // The interstitial is shown only when the shared ad exists and has finished loading;
            // otherwise it is skipped without waiting.
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }

            AdManager.loadBannerAd((LinearLayout) findViewById(R.id.banner), this);

        }

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityTopUser.this.onBackPressed();
            }
        });

        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTopUser.this, ActivityProfile.class);
                startActivity(intent);
            }
        });

        passbookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityTopUser.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });

    }

    void loadTopUsers(){

        AdManager.showProgressDialog(this);

        // The shared service on ActivityLogin is rebuilt from the stored base URL on every load,
        // so a URL saved by the splash screen takes effect here.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());

        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which lets them touch views.
        ActivityLogin.apiService.fetchTopEarners(PrefsStore.getTopEarner()).enqueue(new Callback<AttachmentListResponse>() {
            @Override
            public void onResponse(Call<AttachmentListResponse> call, Response<AttachmentListResponse> response) {

                if (response.isSuccessful()) {

                    // The dialog is dismissed as the first step, before anything here can throw. A
                    // null body or status then only lands in the catch, and the list stays unset.
                    try {
                        AdManager.dismissProgressDialog();

                    // The status is compared as the exact string "true"; any other value leaves
                    // the list unset.
                    if (response.body().getStatus().equals("true")){

                        otherUsers = new ArrayList<>();

                        List<TopUser> topUserList = response.body().getData();

                        topUsers = new ArrayList<>();

                        // Each entry is copied field by field into a new TopUser. Indices 0, 1 and
                        // 2 become topUsers, and indices 3 and up become otherUsers.
                        for (int i=0; i<topUserList.size(); i++){
                            TopUser user = new TopUser();

                            String userId = response.body().getData().get(i).getUserId();
                            String profilePic = response.body().getData().get(i).getProfilePic();
                            String username = response.body().getData().get(i).getUsername();
                            String balance = response.body().getData().get(i).getBalance();
                           String rank = response.body().getData().get(i).getRank();


                            user.setUserId(userId);
                            user.setUsername(username);
                            user.setBalance(balance);
                            user.setProfilePic(profilePic);
                            user.setRank(rank);

                            // The first three users are kept apart, the rest go to the list
                            if (i>2){

                                otherUsers.add(user);

                            }else {
                                topUsers.add(user);
                            }

                        }

                        // The bound adds a slot per five users, while the list grows inside the
                        // loop. For example, 12 users give listSize 12 + 2 = 14, so placeholders
                        // go in at 0, 6 and 12. That yields 15 items, with five users after each
                        // placeholder. With no users, listSize is 0 and the list stays empty.
                        int listSize = otherUsers.size() + otherUsers.size()/5;

                        // Insert an empty placeholder item at every sixth position
                        for (int i=0; i<listSize; i++){

                            if (i%6 == 0){

                                // The inserted TopUser has no fields set; inserting it shifts
                                // every later user one place to the right.
                                otherUsers.add(i,new TopUser());
                            }

                        }

                            adapter = new TopUserAdapter(ActivityTopUser.this, otherUsers);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);


                    }


                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                } else {
                    // A non-success HTTP status, like a network failure, only closes the dialog,
                    // so the list stays empty.
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<AttachmentListResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
            }
        });
    }
}
