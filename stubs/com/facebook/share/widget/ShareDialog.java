// Stand-in for the Facebook SDK's share dialog (not served): shows what would be shared instead of
// posting it.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.ShareLinkContent;

/**
 * A share dialog over an activity; showing it opens a plain dialog with the quote and the link.
 */
public class ShareDialog {

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows the content that would be shared. */
    public void show(ShareLinkContent content, Mode mode) {
        new AlertDialog.Builder(activity)
                .setTitle("Share")
                .setMessage(content.getQuote() + "\n\n" + content.getContentUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Where the share goes.
     */
    public enum Mode {
        FEED
    }
}
