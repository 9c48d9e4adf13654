/*
 * Robolectric tests feed click URIs to AdActionFactory.create and check which AdAction subclass
 * comes back. They also check how a data JSON parameter is merged into the caller's map, and that
 * an open-link action starts a view intent. Both tests use one set-up activity and the ad data of
 * a fresh native ad for placement p1.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The click action AdActionFactory builds for a click URI, and its branches.
 */
@RunWith(RobolectricTestRunner.class)
public class AdActionFactoryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdDataModel data = ((ht) new NativeAd(activity, "p1").getInternalNativeAd()).getAdData();

    /**
     * Passes null as the third argument and turns a null string into a null Uri, so the factory's
     * null-URI case can be reached.
     */
    private AdAction create(String uri, Map<String, String> map) {
        return AdActionFactory.create(activity, data, null, uri == null ? null : Uri.parse(uri), map);
    }

    @Test
    public void openLinkCopiesDataAndOpensTheLink() {
        Map<String, String> map = new HashMap<>();
        map.put("a", "old");
        // The link and data values are URI-encoded so the JSON braces and quotes, and the nested
        // link, each stay one query parameter.
        AdAction action = create("ad://open_link?link=" + Uri.encode("https://example.com/x")
                + "&data=" + Uri.encode("{\"a\":\"1\",\"b\":2}"), map);
        assertEquals(OpenLinkAction.class, action.getClass());
        // Keys from data overwrite existing map entries, and the JSON number 2 arrives as the
        // string "2".
        assertEquals("1", map.get("a"));
        assertEquals("2", map.get("b"));
        action.execute();
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back here.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/x", opened.getDataString());
    }

    @Test
    public void eachAuthorityGivesItsAction() {
        Map<String, String> map = new HashMap<>();
        String link = "?link=" + Uri.encode("https://example.com/");
        assertEquals(OpenStoreAction.class, create("ad://store" + link, map).getClass());
        // A store URI that also carries video_url yields null, while open_link with the same
        // parameter still yields OpenLinkAction.
        assertNull(create("ad://store" + link + "&video_url=v.mp4", map));
        assertEquals(OpenLinkAction.class, create("ad://open_link" + link + "&video_url=v.mp4", map).getClass());
        // The seven-argument overload, with both extra flags set to true, turns open_link into
        // OpenLinkInstantAction.
        assertEquals(OpenLinkInstantAction.class, AdActionFactory.create(activity, data, null,
                Uri.parse("ad://open_link" + link), map, true, true).getClass());
        assertEquals(PassthroughAction.class, create("ad://passthrough", map).getClass());
        assertEquals(UnknownAction.class, create("ad://other", map).getClass());
        // Only the exact lower-case authority matches.
        assertEquals(UnknownAction.class, create("ad://STORE" + link, map).getClass());
        // A string with no scheme or authority yields null, like a null URI.
        assertNull(create("open_link", map));
        assertNull(create(null, map));
        // Malformed data JSON is logged and skipped: the map is unchanged.
        assertEquals(PassthroughAction.class, create("ad://passthrough?data=" + Uri.encode("{bad"), map).getClass());
        // None of the URIs above carries a data parameter, so the map stays empty through every
        // call.
        assertEquals(0, map.size());
    }
}
