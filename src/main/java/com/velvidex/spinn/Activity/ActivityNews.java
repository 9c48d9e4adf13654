/*
 * Shows a news feed for the current user with blank entries spaced through it as ad slots.
 * initViews binds the header, applies the bold typeface held by ActivityMain, sets the click
 * listeners, and then fetches only when a network is available. Each returned item is copied into
 * a new News holding its date, title and image, the blanks are inserted, and the result goes to
 * NewsAdapter with this screen registered as its click listener.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.NewsAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.News;
import com.velvidex.spinn.response.RewardListResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ActivityNews extends AppCompatActivity implements NewsAdapter.NewsItemClickListener {
    RecyclerView newsList;
    TextView headerText,coinText;
    Button profileButton;
    RelativeLayout backLayout,passBookLayout;
NewsAdapter adapter;
    /**
     * Copied news plus blank News ad slots, rebuilt on each response.
     */
    ArrayList<News> items;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();
    }

    void initViews() {

        newsList = (RecyclerView) findViewById(R.id.recycle_News);
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView) findViewById(R.id.Cointext);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        profileButton = (Button)findViewById(R.id.Profile);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);

        coinText.setText(PrefsStore.getMainBalance());
        headerText.setText(getString(R.string.news));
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
                Intent liveIntent = new Intent(ActivityNews.this, ActivityProfile.class);
                startActivity(liveIntent);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityNews.this, ActivityPassBook.class);
                startActivity(liveIntent);            }
        });

        if (AdManager.isNetworkAvailable(ActivityNews.this, true)) {

            // Without a network no request is made and the list gets no adapter.
            loadNews();
        }
    }
    private void loadNews() {
        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.fetchNews(PrefsStore.getNews(), PrefsStore.getUserId()).enqueue(new Callback<RewardListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<RewardListResponse> call, Response<RewardListResponse> response) {

                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // Only "false" is treated as an error; any other status is read as data.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityNews.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {

                        items = new ArrayList<>();
                        List<News> news = response.body().getData();
                        // Each item is rebuilt with just its date, title and image, so any other
                        // fields of the response objects are not carried into the list.
                        for (int i = 0; i < news.size(); i++) {
                            News item = new News();
                            String date = response.body().getData().get(i).getDate();
                            String title = response.body().getData().get(i).getTitle();
                            String image = response.body().getData().get(i).getImage();

                            item.setDate(date);
                            item.setTitle(title);
                            item.setImage(image);
                            items.add(item);

                        }

                        // Every fifth position gets a blank News with no date, title or image, and
                        // the bound adds a blank per four news. Example: 10 news give offset 2 and
                        // a bound of 12; blanks land at 0, 5 and 10, for 13 entries. With no news
                        // the loop never runs and the adapter gets an empty list.
                        int adInterval = 5;
                        int offset = (items.size() / (adInterval - 1));
                        int slotCount = items.size() + offset;
                        for (int i = 0; i < slotCount; i++) {
                            if (i % adInterval == 0) {
                                // Inserting at i shifts every later entry right by one, so the
                                // real news keep their order and the next check, five positions
                                // on, lands after four real entries.
                                items.add(i, new News());
                            }

                        }

                        // The default LinearLayoutManager lays rows out vertically.
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

                        newsList.setLayoutManager(layoutManager);

                        adapter = new NewsAdapter(ActivityNews.this, items);
                        // Row clicks come back to this screen through onItemClick.
                        adapter.setOnItemClickListener(ActivityNews.this);
                        newsList.setAdapter(adapter);
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RewardListResponse> call, Throwable t) {
                // A failed request only closes the dialog; the list keeps whatever it held.
                AdManager.dismissProgressDialog();

            }
        });
    }
    @Override
    public void onItemClick(View itemView, int position) {

    }
}
