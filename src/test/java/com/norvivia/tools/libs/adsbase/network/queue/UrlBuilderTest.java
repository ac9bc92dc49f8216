/*
 * Checks UrlBuilder.buildRequestUrl for payloads made by payload(): priority 24 gives the request
 * string appended to the app id, priority 1 gives RequestUrlFactory's URL, and a missing source
 * gives null.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.adsbase.deviceid.DeviceIdManager;
import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private AdPayload payload(int priority, String source) {
        AdPayload payload = new AdPayload();
        payload.setPriority(priority);
        payload.setAppId("http://127.0.0.1/r?q=");
        payload.setClickUrl("ad1");
        payload.setSourceName(source);
        payload.setImageUrl("{}");
        return payload;
    }

    /**
     * A request payload's ad id that is not 10 characters long becomes a random one of 10 and its source is
     * URL-encoded; other priorities give RequestUrlFactory's report URL; an incomplete payload gives none.
     */
    @Test
    public void urlFollowsThePayloadsPriority() {
        // The device id is quoted so any regex characters in it match literally.
        String id = Pattern.quote(DeviceIdManager.getDeviceId(app));
        String url = UrlBuilder.buildRequestUrl(app, payload(24, "a b,c"), 4);
        // The ad id "ad1" has three characters, so a random ten-character one replaces it, and the
        // source "a b,c" is form-encoded: the space becomes + and the comma %2C.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1/r\\?q=1,3," + id + ",[a-z0-9]{10},1,[A-Za-z0-9._-]+,a\\+b%2Cc"));
        AdPayload report = payload(1, "a b,c");
        assertEquals(RequestUrlFactory.build(app, report, 4), UrlBuilder.buildRequestUrl(app, report, 4));
        // A null source makes the payload incomplete, so no URL is built.
        assertNull(UrlBuilder.buildRequestUrl(app, payload(24, null), 4));
    }
}
