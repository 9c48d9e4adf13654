/*
 * Shows and edits the user's profile (name, mobile number, referral code and photo), prefilled
 * from PrefsStore and sent to the server on submit. onCreate only inflates the layout and calls
 * initViews, which fills the fields, loads ads and wires every click handler. Photo picking,
 * storage permission and phone verification all return through onActivityResult or
 * onRequestPermissionsResult, and they set the fields imageState, imagePath and verifyStatus. The
 * submit handler reads those fields to choose the upload with a photo or the one without. Both
 * upload callbacks store the returned balance, image and name, and may show the reward dialog
 * once, guarded by dialogState.
 */
package com.velvidex.spinn.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.velvidex.spinn.R;
import com.velvidex.spinn.api.ServiceFactory;
import com.velvidex.spinn.response.ProfileResponse;
import com.velvidex.spinn.util.AdManager;
import com.velvidex.spinn.util.PrefsStore;

import retrofit2.Response;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityProfile extends AppCompatActivity {
    /**
     * name, mobile and referCode are copies of the edit texts taken when submit is tapped.
     * imagePath is set only after a gallery pick that yields a file path. imageUrl is the stored
     * base URL joined with the stored image name.
     */
    String name, mobile, referCode, imagePath, imageUrl;
    /**
     * Request code for the phone verification screen. onActivityResult tells it apart from 1234,
     * the code used for the gallery picker.
     */
    public static int accountKitRequestCode = 999;
    /**
     * Empty means unverified, and submit refuses to send while it stays empty. It becomes "verify"
     * when a stored number is found at start or after a verification result.
     */
    String verifyStatus = "";
    /**
     * While this is "show", a successful upload that reports reward coins opens the reward dialog.
     * It is set to "notShow" after the dialog opens, or at start when a number is already stored,
     * so the dialog appears at most once per screen.
     */
    String dialogState = "show";
    MediaPlayer bellPlayer;
    /**
     * Stays "not" until a gallery pick gives a usable path, then becomes "select", which makes
     * submit take the photo upload.
     */
    String imageState = "not";
    TextView headerText,  coinText, headerNameText, dummyText;
    RelativeLayout claimLayout, passBookLayout, backLayout;
    EditText nameEdit, mobileEdit, referEdit;
    Button addImageButton, submitButton, copyButton, shareButton, verifyButton;
    View dialogView;
    ImageView profileImageView, photoPlaceholder;
    FrameLayout adPlaceholderFrame, nativeAdFrame;
    boolean isVerifyPending = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initViews();
    }


    void initViews() {
        headerText = findViewById(R.id.Header);
        coinText = findViewById(R.id.Cointext);
        nameEdit = findViewById(R.id.editname);
        mobileEdit = findViewById(R.id.editmobile);
        referEdit = findViewById(R.id.editRefer);
        addImageButton = findViewById(R.id.AddImg);
        profileImageView = findViewById(R.id.crProfile);
        passBookLayout = findViewById(R.id.relative);
        submitButton = findViewById(R.id.bt_Submit);
        backLayout = findViewById(R.id.back);
        headerNameText = findViewById(R.id.HeaderName);
        copyButton = findViewById(R.id.Copy);
        shareButton = findViewById(R.id.Share);
        claimLayout = findViewById(R.id.rl_Claim);
        dummyText = findViewById(R.id.dummy_text);
        verifyButton = findViewById(R.id.bt_Verify);
        dialogView = findViewById(R.id.Dialog);
        photoPlaceholder = findViewById(R.id.Profile1);
        // The player is created once per screen and is started only by the reward dialog.
        // onDestroy stops and releases it.
        bellPlayer = MediaPlayer.create(this, R.raw.bc);


        // The edit texts are filled before the check below, because that check reads the mobile
        // edit text rather than PrefsStore.
        headerNameText.setText(PrefsStore.getName());
        nameEdit.setText(PrefsStore.getName());
        mobileEdit.setText(PrefsStore.getMobileNumber());
        referEdit.setText(PrefsStore.getReferralCode());


        // A stored mobile number counts as already verified
        if (!mobileEdit.getText().toString().equals("")) {
            // With a stored number, the number field and verify button are locked and the reward
            // dialog is switched off. A returning user therefore submits without verifying again.
            dialogState = "notShow";
            verifyStatus = "verify";
            verifyButton.setText("Verified");
            verifyButton.setTextColor(Color.parseColor("#008000"));
            mobileEdit.setEnabled(false);
            verifyButton.setEnabled(false);
            // The Gps flag is set to "1" here, and tapping the claim layout clears it back to
            // empty.
            PrefsStore.setGps("1");
        }


        // The placeholder drawable shows while Glide loads the remote photo.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.user_empty);

        // An empty stored image name keeps the placeholder view visible and makes no request.
        // Otherwise the URL is base plus name: for base "B/" and name "p.jpg", Glide loads
        // "B/p.jpg" into the profile view.
        if (PrefsStore.getPImage().equals("")) {

            photoPlaceholder.setVisibility(View.VISIBLE);
        } else {
            photoPlaceholder.setVisibility(View.GONE);
            imageUrl = PrefsStore.getUrl() + PrefsStore.getPImage();

            Glide.with(this).applyDefaultRequestOptions(requestOptions).load(imageUrl).into(profileImageView);
        }
        headerText.setText(getString(R.string.profile));
        headerText.setTypeface(ActivityMain.boldTypeface);
        coinText.setTypeface(ActivityMain.boldTypeface);
        coinText.setText(PrefsStore.getMainBalance());



        // Ads load only when a network is available. A loaded interstitial is shown once on entry,
        // before the banner and native ads.
        if (AdManager.isNetworkAvailable(this, true)) {
            if (AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded()) {
                AdManager.interstitialAd.show();
            }
            AdManager.loadBannerAd((LinearLayout) findViewById(R.id.banner), this);
            nativeAdFrame = findViewById(R.id.adsnativ_placeholder);
            adPlaceholderFrame = findViewById(R.id.fl_adplaceholder2);
            // When FbGoogle is "0", the two frames get a native ad and a native banner. For any
            // other value, both frames get a native ad.
            if (PrefsStore.getFbGoogle().equals("0")) {
                AdManager.loadNativeAd(this, nativeAdFrame);
                AdManager.loadNativeBannerAd(this, adPlaceholderFrame);
            } else {
                AdManager.loadNativeAd((Context) this, nativeAdFrame);
                AdManager.loadNativeAd((Context) this, adPlaceholderFrame);
            }
        }
        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This checks a stored flag, not the live permission. The first tap asks for
                // storage access, and a grant opens the picker from onRequestPermissionsResult and
                // sets the flag, so later taps go straight to the picker.
                if (PrefsStore.getGalleryPermission().equals("")) {
                    requestStoragePermission();
                } else {

                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery, 1234);
                }
            }
        });
        claimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim tap only hides the reward dialog and clears the Gps flag; it sends
                // nothing to the server.
                dialogView.setVisibility(View.GONE);
                PrefsStore.setGps("");
            }
        });

        passBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityProfile.this, ActivityPassBook.class);
                startActivity(intent);
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number gets a toast. Otherwise the phone-login verification screen is
                // opened with the code response type, and its result comes back to
                // onActivityResult under accountKitRequestCode.
                if (!mobileEdit.getText().toString().equals("")) {
                    PhoneNumber phoneNumber = new PhoneNumber("+91", mobileEdit.getText().toString(), "IN");
                    Intent intent = new Intent(ActivityProfile.this, AccountKitActivity.class);
                    AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                            new AccountKitConfiguration.AccountKitConfigurationBuilder(
                                    LoginType.PHONE,
                                    AccountKitActivity.ResponseType.CODE);
                    intent.putExtra(
                            AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                            configurationBuilder.build());
                    startActivityForResult(intent, accountKitRequestCode);
                } else
                    Toast.makeText(ActivityProfile.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
            }
        });


        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityProfile.this.onBackPressed();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are captured at tap time, and the upload methods send these fields.
                // The response callbacks later reread the edit texts when they store name and
                // mobile.
                name = nameEdit.getText().toString();
                mobile = mobileEdit.getText().toString();
                referCode = referEdit.getText().toString();

                // The checks run in this order: network, then a non-empty number, then
                // verification. imageState then picks the upload. For example, with a photo picked
                // but verifyStatus still empty, the verify button is recoloured and a toast
                // appears, but nothing is sent.
                if (AdManager.isNetworkAvailable(ActivityProfile.this, true)) {
                    if (!mobile.equals("")) {
                        if (imageState.equals("not")) {
                            if (verifyStatus.equals("")) {
                                verifyButton.setTextColor(Color.parseColor("#FF0101"));
                                Toast.makeText(ActivityProfile.this, "Please verify this mobile number.", Toast.LENGTH_LONG).show();
                            } else {
                                uploadProfileWithoutPhoto();
                            }
                        } else {

                            if (verifyStatus.equals("")) {
                                verifyButton.setTextColor(Color.parseColor("#FF0101"));
                                Toast.makeText(ActivityProfile.this, "Please verify this mobile number.", Toast.LENGTH_LONG).show();
                            } else {
                                // The photo upload starts only when a base URL is stored. With an
                                // empty URL the tap does nothing and gives no message.
                                if (!PrefsStore.getUrl().isEmpty()) {
                                    uploadProfileWithPhoto();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(ActivityProfile.this, "Please enter mobile number.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is the code followed by " : ", and the copied text is the code
                // alone.
                ClipData clipData = ClipData.newPlainText(referEdit.getText().toString() + " : ", referEdit.getText().toString());
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(ActivityProfile.this, "Copy to Clipboard", Toast.LENGTH_LONG).show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while opening the share chooser is swallowed, so the tap has no
                // effect.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, PrefsStore.getShareMsg());
                    startActivity(Intent.createChooser(shareIntent, "Choose One"));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result is resolved to a file path by querying the DATA column of the
        // returned content URI. imagePath and imageState change only after a path is found.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();

            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
            // An item with no file path (no row, or an empty column) is not taken as the photo.
            if (cursor == null) return;
            // A cursor with no first row yields null, and the method returns before the path is
            // used.
            String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(projection[0])) : null;
            cursor.close();
            if (path == null) return;
            imagePath = path;
            // The whole file is decoded into memory at full size and shown in place of the
            // placeholder.
            Bitmap bit = BitmapFactory.decodeFile(imagePath);
            photoPlaceholder.setVisibility(View.GONE);
            imageState = "select";
            profileImageView.setImageBitmap(bit);
        }
        // The verification result is handled in order: an error shows its message and returns, a
        // cancel returns silently, and any other result shows a success toast.
        if (requestCode == accountKitRequestCode) {
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                //Handle Errors here.
                Toast.makeText(ActivityProfile.this, loginResult.getError().getErrorType().getMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            if (loginResult.wasCancelled()) {
                //Handle Cancelled
                return;
            } else {
                if (loginResult.getAccessToken() != null) {
                    //Handle Success Auth verified
                    Toast.makeText(ActivityProfile.this, "Success verified", Toast.LENGTH_LONG).show();

                } else {
                    // In this branch verifyStatus becomes "verify", which unlocks submit. The
                    // verify button's text and colour are changed to match, whether or not a token
                    // is read here.
                    final AccessToken accessToken = loginResult.getAccessToken();
                    final long expInSeconds = loginResult.getTokenRefreshIntervalInSeconds();
                    if (accessToken != null) {
                        Toast.makeText(ActivityProfile.this, "Success verified", Toast.LENGTH_LONG).show();
                        verifyButton.setText("Verified");
                        verifyButton.setTextColor(Color.parseColor("#008000"));
                        verifyStatus = "verify";
                        Toast.makeText(ActivityProfile.this, accessToken.getAccountId() + expInSeconds, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ActivityProfile.this, "Success verified", Toast.LENGTH_LONG).show();
                        verifyButton.setText("Verified");
                        verifyButton.setTextColor(Color.parseColor("#008000"));
                        verifyStatus = "verify";
                    }
                }
            }


            // The current account is requested with callbacks that do nothing, and any exception
            // thrown by the request is ignored.
            try {
                com.facebook.accountkit.AccountKit.getCurrentAccount((new com.facebook.accountkit.AccountKitCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {

                    }

                    @Override
                    public void onError(AccountKitError error) {

                    }
                }));
            } catch (Exception e) {

            }


        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestStoragePermission() {

        // Read and write storage are requested together under code 100, which
        // onRequestPermissionsResult matches.
        String[] permissionRequest = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(ActivityProfile.this, permissionRequest, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 100: {

                // Only the first result, the read permission, decides the outcome. An empty
                // results array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PrefsStore.setGalleryPermission("gallery");
                    Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(gallery, 1234);

                }
                // On denial nothing is asked again until the next tap on the add image button.
                break;

            }
        }
    }

    /**
     * Sends the profile as a multipart request: the picked file under the part name "p_image" with
     * its own file name, plus text parts for name, mobile and the stored user id. It relies on
     * imagePath being set, which submit guarantees by calling it only when imageState is "select".
     */
    private void uploadProfileWithPhoto() {
        File file = new File(imagePath);
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("p_image", file.getName(), imageBody);
        RequestBody nameText = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody mobileText = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody userIdText = RequestBody.create(MediaType.parse("multipart/form-data"), PrefsStore.getUserId());
        // The progress dialog opens before the call is queued. Every callback path dismisses it: a
        // successful response, an unsuccessful response and a failure.
        AdManager.showProgressDialog(ActivityProfile.this);
        // The service is rebuilt from the stored base URL on every upload and kept in the shared
        // static field on ActivityLogin.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.uploadProfileImage(PrefsStore.getProfileResponse(), filePart, nameText, mobileText, userIdText).enqueue(new retrofit2.Callback<ProfileResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ProfileResponse> call, Response<ProfileResponse> response) {

                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // A status of "false" means the server rejected the update. Its message is
                    // shown and nothing is stored.
                    if (response.body().getStatus().equals("false")) {

                        Toast.makeText(ActivityProfile.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        // A null reward only adds the server message as a toast, and the profile
                        // is still stored. The congratulation text then reads "null" coins, and
                        // the dialog stays hidden because it needs a non-null reward.
                        if (response.body().getRewardCoins() == null) {
                            Toast.makeText(ActivityProfile.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                        PrefsStore.setMainBalance(response.body().getBalance());
                        PrefsStore.setPImage(response.body().getProfileImage());
                        coinText.setText(response.body().getBalance());
                        PrefsStore.setName(nameEdit.getText().toString());
                        // For a reward of 50, the text reads "Congratulation you have got 50
                        // coins". This is set before the dialog is made visible.
                        dummyText.setText("Congratulation you have got " + response.body().getRewardCoins() + " coins");
                        PrefsStore.setMobileNumber(mobileEdit.getText().toString());
                        // After a successful save, the number is locked the same way as at start,
                        // so it cannot be edited again on this screen.
                        if (!mobileEdit.getText().toString().equals("")) {
                            mobileEdit.setEnabled(false);
                            verifyButton.setEnabled(false);
                            if (PrefsStore.getGps().equals("")) {

                            }
                        }

                        // The reward dialog opens and the bell plays only on the first rewarded
                        // response. After that, dialogState blocks it.
                        if (dialogState.equals("show") && response.body().getRewardCoins() != null) {
                            dialogView.setVisibility(View.VISIBLE);
                            bellPlayer.start();
                            dialogState = "notShow";
                        }

                    }
                } else {
                    AdManager.dismissProgressDialog();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ProfileResponse> call, Throwable throwable) {
                AdManager.dismissProgressDialog();
            }
        });
    }

    /**
     * Does the same update without a file part, through updateProfile. Its callback handles
     * status, reward, the stored values and the dialog the same way as the photo upload.
     */
    private void uploadProfileWithoutPhoto() {
        RequestBody nameText = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody mobileText = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody userIdText = RequestBody.create(MediaType.parse("multipart/form-data"), PrefsStore.getUserId());
        AdManager.showProgressDialog(ActivityProfile.this);

        // The service is rebuilt from the stored base URL here as well, replacing the shared
        // static instance.
        ActivityLogin.apiService = ServiceFactory.createService(PrefsStore.getUrl());
        ActivityLogin.apiService.updateProfile(PrefsStore.getProfileResponse(), nameText, mobileText, userIdText).enqueue(new retrofit2.Callback<ProfileResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {
                    AdManager.dismissProgressDialog();
                    // A status of "false" shows the server message and leaves every stored value
                    // unchanged.
                    if (response.body().getStatus().equals("false")) {
                        Toast.makeText(ActivityProfile.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        if (response.body().getRewardCoins() == null) {
                            Toast.makeText(ActivityProfile.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        PrefsStore.setMainBalance(response.body().getBalance());
                        PrefsStore.setPImage(response.body().getProfileImage());
                        PrefsStore.setName(nameEdit.getText().toString());
                        coinText.setText(response.body().getBalance());
                        dummyText.setText("Congratulation you have got " + response.body().getRewardCoins() + " coins");
                        PrefsStore.setMobileNumber(mobileEdit.getText().toString());

                        // As in the photo upload, a saved non-empty number disables the number
                        // field and the verify button.
                        if (!mobileEdit.getText().toString().equals("")) {
                            mobileEdit.setEnabled(false);
                            verifyButton.setEnabled(false);
                            if (PrefsStore.getGps().equals("")) {

                            }
                        }
                        if (dialogState.equals("show") && response.body().getRewardCoins() != null) {
                            dialogView.setVisibility(View.VISIBLE);
                            bellPlayer.start();
                            dialogState = "notShow";
                        }
                    }
                } else {
                    AdManager.dismissProgressDialog();
                }

            }


            @Override
            public void onFailure(retrofit2.Call<ProfileResponse> call, Throwable throwable) {
                // A network failure only dismisses the progress dialog. No message is shown, and
                // the entered values stay in the fields for another try.
                AdManager.dismissProgressDialog();

            }
        });
    }


    @Override
    public void onDestroy() {
        // The player is stopped and released before super.onDestroy; it was created in initViews.
        bellPlayer.stop();
        bellPlayer.release();
        super.onDestroy();
    }
}
