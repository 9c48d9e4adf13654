/*
 * Shows a support chat thread and lets the user post a new question to it. On creation the views
 * are bound and, when a network is available, the thread is fetched behind a progress dialog; each
 * message becomes a map under KEY_STATUS and KEY_MSG that is handed to HelpSupportAdapter. The
 * send button trims the typed text into the question field, which sendQuestion then posts; a
 * confirmed post clears the box and refetches the thread without a dialog. Each request rebuilds
 * the static service on ActivityLogin from the stored base URL and sends the stored endpoint value
 * with the user id.
 */
package com.velvidex.spinn.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvidex.spinn.R;
import com.velvidex.spinn.adapter.HelpSupportAdapter;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.model.Detail;
import com.velvidex.spinn.response.DetailListResponse;
import com.velvidex.spinn.response.StatusResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityHelpSupport extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView helpList;
    private EditText helpText;
    private ImageButton sendButton;
    TextView headerText,coinText;
    LinearLayout mainLayout;
    Button profileButton;
    RelativeLayout backLayout,passBookLayout;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set by onClick just before sendQuestion runs and read by that request, so the two calls must
     * stay in this order.
     */
    private String question = "";
    /**
     * Keys of each row map handed to HelpSupportAdapter: the message's status goes under
     * KEY_STATUS and its text under KEY_MSG.
     */
    public static String KEY_STATUS = "key_status";
    public static String KEY_MSG = "key_msg";
    public ArrayList<HashMap<String, String>> helpItems;
    private HelpSupportAdapter helpAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);

        initViews();
        // Without a network the fetch is skipped and the list is left with no adapter.
        if (AdManager.isNetworkAvailable(ActivityHelpSupport.this, true)) {

            // Passing "1" makes loadHelp show a progress dialog for this first load.
            loadHelp("1");
        }
    }

    private void initViews() {


        mainLayout = (LinearLayout) findViewById(R.id.ll_Main);
        headerText = (TextView) findViewById(R.id.Header);
        coinText = (TextView) findViewById(R.id.Cointext);
        backLayout = (RelativeLayout) findViewById(R.id.back);
        profileButton = (Button)findViewById(R.id.Profile);
        passBookLayout = (RelativeLayout) findViewById(R.id.relative);

        helpList = (RecyclerView) findViewById(R.id.help_list);
        helpText = (EditText) findViewById(R.id.help_text);

        sendButton = (ImageButton) findViewById(R.id.Send_Help);
        layoutManager = new LinearLayoutManager(ActivityHelpSupport.this, LinearLayoutManager.VERTICAL, false);
        helpList.setLayoutManager(layoutManager);

        sendButton.setOnClickListener(this);
        // The caller supplies the screen title as the "title" extra.
        String title = this.getIntent().getStringExtra("title");
        headerText.setText(title);
        // String concatenation turns the stored balance into text whatever type it is stored as.
        coinText.setText(""+PrefsStore.getMainBalance());
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityHelpSupport.this, ActivityProfile.class);
                startActivity(liveIntent);
            }
        });
        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent liveIntent = new Intent(ActivityHelpSupport.this, ActivityPassBook.class);
                startActivity(liveIntent);            }
        });
    }

    /**
     * Any value other than "1" fetches silently; sendQuestion passes "0" because it has already
     * shown and dismissed its own dialog.
     */
    private void loadHelp(String check) {
        if (check.equals("1")) {

            AdManager.showProgressDialog(this);
        }
        // The static service on ActivityLogin is rebuilt from the stored base URL on every call,
        // so a changed URL takes effect at the next request.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.fetchChatList(PrefsStore.getChatList(), PrefsStore.getUserId()).enqueue(new Callback<DetailListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<DetailListResponse> call, Response<DetailListResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // Only an exact "true" status rebuilds the list; any other status leaves the
                    // current list as it was.
                    if (response.body().getStatus().equals("true")) {
                        List<Detail> itemlist = response.body().getData();
                        // A fresh list replaces the old one, so each reload shows the whole thread
                        // rather than appending to it. Example: three messages give three maps,
                        // each holding its status and text.
                        helpItems = new ArrayList<>();
                        for (int i = 0; i < itemlist.size(); i++) {
                            String answer = response.body().getData().get(i).getStatus();
                            String message = response.body().getData().get(i).getMessage();

                            HashMap<String, String> items = new HashMap<>();
                            items.put(KEY_STATUS, answer);
                            items.put(KEY_MSG, message);


                            helpItems.add(items);

                        }

                        // A new adapter is attached on every load instead of updating the old one.
                        helpAdapter = new HelpSupportAdapter(ActivityHelpSupport.this, helpItems);
                        helpList.setAdapter(helpAdapter);
                        // Jumps to the newest message, the last one in the list.
                        helpList.scrollToPosition(helpList.getAdapter().getItemCount() - 1);

                    }
                } else {
                    AdManager.dismissProgressDialog();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<DetailListResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                // Network and parsing errors are shown as the throwable's message.
                AdManager.showToast(t.getMessage());

            }
        });
    }

    @Override
    public void onClick(View view) {

        // Only the send button is registered with this listener; the other views have their own.
        if (view == sendButton) {
            question = helpText.getText().toString().trim();

            // Trimming first means a question of only spaces counts as empty and is not sent.
            if (question.isEmpty())
                AdManager.showToast("type your question..");
            else {
                AdManager.hideKeyboard(sendButton, ActivityHelpSupport.this);
                sendQuestion();
            }
        }
    }

    private void sendQuestion() {

        AdManager.showProgressDialog(this);
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.sendFeedback(PrefsStore.getAddFeedback(), PrefsStore.getUserId(),question).enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(retrofit2.Call<StatusResponse> call, Response<StatusResponse> response) {

                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // On success the input is cleared and the thread refetched so the new question
                    // appears; any other status shows the server's message and keeps the typed
                    // text for another try.
                    if (response.body().getStatus().equals("true")) {

                        helpText.setText("");
                        loadHelp("0");
                    } else {
                        AdManager.showToast(response.body().getMessage());

                    }

                } else {
                    AdManager.dismissProgressDialog();

                }
            }

            @Override
            public void onFailure(retrofit2.Call<StatusResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                AdManager.showToast(t.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
