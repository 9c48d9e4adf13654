// Stand-in for the Facebook SDK's sharing (not served): a link to share, with a quote.
package com.facebook.share.model;

import android.net.Uri;

/**
 * The link and the quote shown with it.
 */
public class ShareLinkContent {

    private final Uri contentUrl;
    private final String quote;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.quote = builder.quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    /**
     * Builds the content.
     */
    public static class Builder {

        private Uri contentUrl;
        private String quote;

        /** Sets the link. */
        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        /** Sets the quote. */
        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
