// Stand-in for Account Kit sign-in (not served): the login screen. The user types a phone number
// and confirms it; the screen returns it as verified. Leaving it any other way returns a cancel.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.AccountKit;

/**
 * Started for a result with its configuration in extra ACCOUNT_KIT_ACTIVITY_CONFIGURATION; the result comes back in the extra
 * "account_kit_log_in_result".
 */
public class AccountKitActivity extends Activity {

    /** The extra holding the AccountKitConfiguration. */
    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "account_kit_configuration";

    private static final String RESULT_KEY = "account_kit_log_in_result";

    private EditText numberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The configuration extra is never read, so the login type and response type change
        // nothing on this screen.
        super.onCreate(savedInstanceState);
        // Until a number is confirmed, finishing (Back included) returns a cancelled result.
        setResult(RESULT_CANCELED, new Intent().putExtra(RESULT_KEY, new AccountKitLoginResult(true)));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(this);
        label.setText("Enter your phone number");
        numberEdit = new EditText(this);
        numberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        Button okButton = new Button(this);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberEdit.getText().toString().trim();
                if (number.isEmpty()) {
                    numberEdit.setError("Enter a phone number");
                    return;
                }
                // Any non-empty text counts as verified without an SMS code, unlike Account Kit,
                // which confirms the number by a code sent to it; country code and ISO are left
                // empty.
                AccountKit.verified(new PhoneNumber("", number, ""));
                setResult(RESULT_OK, new Intent().putExtra(RESULT_KEY, new AccountKitLoginResult(false)));
                finish();
            }
        });
        layout.addView(label);
        layout.addView(numberEdit);
        layout.addView(okButton);
        setContentView(layout);
    }

    /**
     * The response type asked for.
     */
    public enum ResponseType {
        CODE
    }
}
