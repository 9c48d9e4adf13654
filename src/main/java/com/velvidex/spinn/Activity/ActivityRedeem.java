/*
 * Shows one redeem option's amount and asks for the account that receives it, with the hint,
 * keyboard and currency label chosen by the status extra. Pressing the button, when a network is
 * present, trims the typed account and posts a withdrawal through the Paytm or PayPal call of the
 * shared apiService. The answer's message is toasted, and a returned balance replaces the stored
 * main balance.
 */
package com.velvidex.spinn.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.BaseResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraw screen for one redeem option. The "status" extra is the option's kind, like a redeem
 * option's type: "0" pays to a mobile number (Paytm), any other to an e-mail (PayPal). "amount"
 * is the option's amount, sent as the coin field.
 */
public class ActivityRedeem extends AppCompatActivity {

    TextView amountText;
    EditText accountInput;
    Button redeemButton;
    /**
     * Read once in onCreate and reused by withdraw, so the label and the endpoint always follow
     * the same kind.
     */
    String status, amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        amountText = (TextView) findViewById(R.id.tv_amount);
        accountInput = (EditText) findViewById(R.id.et_account);
        redeemButton = (Button) findViewById(R.id.btn_redeem);

        status = getIntent().getStringExtra("status");
        amount = getIntent().getStringExtra("amount");

        // "0".equals keeps a missing status from failing; a null status goes to the e-mail branch.
        if ("0".equals(status)) {
            // Example: amount "50" shows the Rs string followed by 50.
            amountText.setText(getString(R.string.Rs) + amount);
            accountInput.setHint("Mobile number");
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            amountText.setText(getString(R.string.us) + amount);
            accountInput.setHint("E-mail");
            accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AdManager.isNetworkAvailable(ActivityRedeem.this, true)) {
                    // Trimmed so that spaces around a pasted number or address are not sent.
                    withdraw(accountInput.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Sends the withdrawal to the wallet URL that Splash stored, by mobile number or by e-mail.
     * The server refuses an empty account with its own message, which is toasted.
     */
    private void withdraw(String account) {
        AdManager.showProgressDialog(this);
        // Rebuilt from the stored URL before each withdrawal, replacing the static service that
        // the screens share.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        Call<BaseResponse> call;
        // Same test as in onCreate, so the endpoint matches the hint the user filled in.
        if ("0".equals(status)) {
            call = ActivityLogin.apiService.withdrawWallet(PrefsStore.getWalletCoin(), PrefsStore.getUserId(), "Paytm", amount, account);
        } else {
            call = ActivityLogin.apiService.withdrawWalletByEmail(PrefsStore.getWalletCoin(), PrefsStore.getUserId(), "PayPal", amount, account);
        }
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                AdManager.dismissProgressDialog();
                // A non-2xx answer only closes the dialog; nothing is shown.
                if (response.isSuccessful()) {
                    Toast.makeText(ActivityRedeem.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    // Only a returned balance overwrites the stored one; a refusal without it
                    // leaves PrefsStore unchanged.
                    if (response.body().getBalance() != null) {
                        PrefsStore.setMainBalance(response.body().getBalance());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                AdManager.dismissProgressDialog();
                Toast.makeText(ActivityRedeem.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
