package com.norvivia.tools.libs.adsbase.network.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.norvivia.tools.AdActionService;
import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.adsbase.deviceid.DeviceIdManager;
import com.norvivia.tools.libs.common.cache.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ReportQueueTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void newWorker() throws Exception {
        // the worker keeps the context it was first given; each test has its own application
        Field instance = QueueWorker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private StoredTask task(String path, String netId) {
        StoredTask task = new StoredTask();
        task.url = server.url(path);
        task.type = 4;
        task.netId = netId;
        return task;
    }

    /** A payload scheduled as AdReporter does: the request string is sent, and code 0 for type 4 marks the ad shown. */
    @Test
    public void scheduledPayloadIsSentAndItsResultHandled() throws Exception {
        server = new LocalServer("{\"\":0}");
        AdPayload payload = new AdPayload();
        payload.setPriority(2);
        payload.setAppId(server.url("/r?q="));
        payload.setClickUrl("abcdefghij");
        payload.setSourceName("src");
        payload.setImageUrl("{\"k\":1}");
        TaskScheduler.scheduleTask(app, payload, 4);
        assertTrue(LocalServer.waitFor(() -> CacheStore.get(app, "abcdefghij", null) != null));
        String uri = server.uris.get(0);
        assertTrue(uri, uri.matches("/r\\?q=1,3," + DeviceIdManager.getDeviceId(app) + ",abcdefghij,1,[A-Za-z0-9._-]+,src"));
    }

    /** An empty reply is sent again 5 s later; the task leaves the queue once answered. */
    @Test
    public void emptyReplyIsRetried() throws Exception {
        server = new LocalServer("", "{\"\":0}");
        TaskScheduler.runTask(app, task("/t", "n1"));
        assertTrue(LocalServer.waitFor(() -> CacheStore.get(app, "n1", null) != null));
        assertEquals(2, server.uris.size());
        assertTrue(TaskQueue.getInstance(app).isEmpty());
    }

    /** AdActionService's service action (hidden, so "") runs AppMonitor's check, which sends what is queued. */
    @Test
    public void serviceActionSendsTheQueue() throws Exception {
        server = new LocalServer("{\"\":0}");
        TaskQueue.getInstance(app).add(task("/a", "n2"));
        Robolectric.buildIntentService(AdActionService.class, new Intent("")).create().startCommand(0, 1);
        assertTrue(LocalServer.waitFor(() -> CacheStore.get(app, "n2", null) != null));
    }
}
