// Stand-in for the Audience Network SDK's ad data: the placeholder ad the plain stand-in serves
// for a placement (no network).
package com.facebook.ads.internal;

import android.net.Uri;

import java.util.List;

/**
 * Text, images, click URIs and media state of one ad. The fields can be changed (no video,
 * autoplay setting or carousel by default).
 */
public class AdDataModel {
    public String title;
    public String body;
    public String callToAction;
    public Uri clickUri;
    public Uri adChoicesUri;
    public AdImage icon;
    public AdImage image;
    public String videoUrl;
    public String autoplay;
    public List<ht> carousel;
    public AdMediaState mediaState = new AdMediaState();

    /**
     * A click opens the link https://example.com/?placement=ID; the options open
     * https://example.com/adchoices.
     */
    public AdDataModel(String placementId) {
        title = "Ad " + placementId;
        body = "Stand-in ad for placement " + placementId;
        callToAction = "Open";
        clickUri = Uri.parse("ad://open_link?link=" + Uri.encode("https://example.com/?placement=" + Uri.encode(placementId)));
        adChoicesUri = Uri.parse("ad://open_link?link=" + Uri.encode("https://example.com/adchoices"));
        icon = new AdImage("https://example.com/icon.png");
        image = new AdImage("https://example.com/image.png");
    }
}
