package com.norvivia.tools.libs.adsbase.k.dispatch;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norvivia.tools.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsCallbackTaskTest {

    /**
     * A page's request posts its params and its reply is kept for the TTL: within it the kept reply answers (1),
     * after it the page is fetched again (0); a forced fetch without params is a GET past the store.
     */
    @Test
    public void replyIsKeptForItsTtl() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalServer server = new LocalServer("one", "two", "three");
        String url = server.url("/d");
        JsCallbackTask task = new JsCallbackTask(app, null, null, url, null, 1000L, false, "a=1", 0);
        assertEquals(0, task.fetchData());
        assertEquals(1, task.fetchData());
        assertEquals("one", task.result);
        Thread.sleep(1100);
        assertEquals(0, task.fetchData());
        assertEquals("two", task.result);
        task = new JsCallbackTask(app, null, null, url, null, true, "", 0);
        assertEquals(0, task.fetchData());
        assertEquals("three", task.result);
        server.stop();
        assertEquals("a=1", new String(server.bodies.get(0)));
        assertEquals(0, server.bodies.get(2).length);
    }
}
