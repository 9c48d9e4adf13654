/*
 * Drives the profile screen: it shows the stored name and referral code, and verifies the mobile
 * number through Account Kit. It also picks a photo from the gallery once storage permission is
 * granted, and submits the profile, which credits 50 coins and updates PrefsStore. open() signs in
 * and stores the values the screen reads. accountKit() runs the verification activity the profile
 * started and delivers that activity's result back to the profile. The second test also checks
 * refusals for a missing or unverified number, and copying and sharing the referral code.
 */
package com.velvidex.spinn.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.velvidex.spinn.Host;
import com.velvidex.spinn.R;
import com.velvidex.spinn.util.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Profile: details show, the number is verified, a photo picked, the profile submitted. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set by open(), which each test calls first.
     */
    private ActivityProfile screen;

    /** A signed-in user with Home's balance and share message, on this screen. */
    private void open() throws Exception {
        Host.signIn("Profiler", "");
        // The coin label and the share text read these stored values, so they are set before the
        // screen is built.
        PrefsStore.setMainBalance("100");
        PrefsStore.setShareMsg("Join with my refer code " + PrefsStore.getReferralCode());
        screen = Robolectric.buildActivity(ActivityProfile.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** Runs the Account Kit screen the profile started: confirms the number, or backs out (null). */
    private void accountKit(String number) {
        // This pops the request that the last Verify click made, so every accountKit call must
        // follow a Verify click.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AccountKitActivity.class.getName(), request.intent.getComponent().getClassName());
        AccountKitActivity kit = Robolectric.buildActivity(AccountKitActivity.class, request.intent).setup().get();
        // The kit's form is read by position: child 1 is the number field and child 2 its confirm
        // button.
        ViewGroup form = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        if (number != null) {
            ((EditText) form.getChildAt(1)).setText(number);
            form.getChildAt(2).performClick();
        } else {
            kit.onBackPressed();
        }
        // Passing the kit's result code and intent back to the profile marks the number verified
        // or not.
        shadowOf(screen).receiveResult(request.intent, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
    }

    @Test
    public void detailsShowNumberIsVerifiedAndSubmitPaysTheReward() throws Exception {
        open();
        assertEquals("Profiler", text(R.id.HeaderName));
        assertEquals("", text(R.id.editmobile));
        assertEquals(PrefsStore.getReferralCode(), text(R.id.editRefer));

        type(R.id.editname, "Pro Filer");
        type(R.id.editmobile, "9876543210");
        click(R.id.bt_Verify);
        accountKit("9876543210");
        assertEquals("Verified", text(R.id.bt_Verify));
        click(R.id.bt_Submit);
        // 150 is the stored balance of 100 plus the 50-coin profile reward.
        Host.waitFor(() -> text(R.id.Cointext).equals("150"));
        assertEquals("Congratulation you have got 50 coins", text(R.id.dummy_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Dialog).getVisibility());
        assertEquals("150", PrefsStore.getMainBalance());
        assertEquals("Pro Filer", PrefsStore.getName());
        assertEquals("9876543210", PrefsStore.getMobileNumber());
        // A submitted profile locks the mobile field.
        assertFalse(screen.findViewById(R.id.editmobile).isEnabled());
    }

    @Test
    public void emptyOrUnverifiedMobileIsRefusedPhotoUploadsCodeCopiesAndShares() throws Exception {
        open();
        click(R.id.bt_Submit);
        // An empty number is refused on submit before any verification is checked.
        assertEquals("Please enter mobile number.", ShadowToast.getTextOfLatestToast());
        click(R.id.bt_Verify);
        assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        type(R.id.editmobile, "5550100");
        click(R.id.bt_Verify);
        // Backing out leaves the number unverified, so the submit that follows is refused.
        accountKit(null);
        click(R.id.bt_Submit);
        assertEquals("Please verify this mobile number.", ShadowToast.getTextOfLatestToast());
        click(R.id.bt_Verify);
        accountKit("5550100");

        // Pick a photo: the storage permission is asked first, then the gallery answers a file.
        File photo = new File(screen.getFilesDir(), "me.png");
        // A small real PNG, so the uploaded bytes can be compared with what the backend serves.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.AddImg);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(100, asked.requestedPermissions, new int[]{-1, -1});
        // The same request object shows the denial asked nothing again.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        click(R.id.AddImg);
        screen.onRequestPermissionsResult(100, shadowOf(screen).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // An item the resolver has no row for, or no file path, is not taken.
        Uri pathless = Uri.parse("content://gallery.test/images/8");
        // Neither result is taken: the first URI has no resolver row, and the second has a row
        // whose path is null, so the Profile1 placeholder stays visible.
        screen.onActivityResult(1234, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.test/images/9")));
        shadowOf(screen.getContentResolver()).setCursor(pathless, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return null; }
            @Override public void close() { }
        });
        screen.onActivityResult(1234, android.app.Activity.RESULT_OK, new Intent().setData(pathless));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Profile1).getVisibility());
        Uri picked = Uri.parse("content://gallery.test/images/7");
        shadowOf(screen.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return photo.getPath(); }
            @Override public void close() { }
        });
        // receiveResult returns the picked URI through the original request; a readable path hides
        // the placeholder.
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.GONE, screen.findViewById(R.id.Profile1).getVisibility());
        click(R.id.bt_Submit);
        Host.waitFor(() -> text(R.id.Cointext).equals("150"));
        assertEquals("Congratulation you have got 50 coins", text(R.id.dummy_text));
        // The stored image path is relative to the backend URL, and the served bytes must equal
        // the picked file's bytes.
        try (InputStream in = new URL(PrefsStore.getUrl() + PrefsStore.getPImage()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }

        // Copy puts the referral code on the clipboard, and Share opens a chooser wrapping a text
        // intent with the stored share message.
        click(R.id.Copy);
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals(PrefsStore.getReferralCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.Share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PrefsStore.getShareMsg(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
