/*
 * Sends RequestBuilder.postRequest to a local server and checks the reply comes back, then stops
 * the server and expects null.
 */
package com.norvivia.tools.libs.adsbase.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.common.http.request.RequestConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    /** The ad request is a GET of the joined request string whose reply is handed back; no server gives null, the no-ad path. */
    @Test
    public void requestIsFetchedAndNoServerGivesNull() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer("{\"c\":0}");
        String base = server.url("/a?q=");
        // The base URL ends in q=, so the joined request string becomes the query, which the
        // pattern on the recorded URI checks.
        assertEquals("{\"c\":0}", RequestBuilder.postRequest(app, base, new JSONObject(), 24, "abcdefghij", "src", 1, "511", new RequestConfig()));
        server.stop();
        assertTrue(server.uris.get(0), server.uris.get(0).matches("/a\\?q=1,3,.+,abcdefghij,1,[A-Za-z0-9._-]+,src"));
        // An empty body shows the request went out as a GET.
        assertEquals(0, server.bodies.get(0).length);
        // With the server stopped the request fails and null is returned.
        assertNull(RequestBuilder.postRequest(app, base, new JSONObject(), 24, "abcdefghij", "src", 1, "511", new RequestConfig()));
    }
}
