/*
 * Checks AdManager's public calls against a Robolectric application with no ad server, and that
 * AdService runs the AdTask it is handed. The first test clears the singleton by reflection so
 * getInstance builds a fresh manager for this application. It then idles the looper until both
 * asynchronous callbacks arrive before checking the synchronous results.
 */
package com.norvivia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norvivia.tools.config.Statistics;
import com.norvivia.tools.libs.adsbase.service.delivery.job.AdTask;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.remote.RemoteDataCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * YCYApp's start-up call, then each other call reaching its result or callback (no ad server: the
     * failed ad request keeps no reply, so its loader and display type may show no ad and there is no config).
     */
    @Test
    public void apiCallsReachTheirResults() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Otherwise getInstance could return a manager kept from an earlier test with another
        // context.
        instance.set(null, null);
        AdManager manager = AdManager.getInstance(app);
        manager.recordEvent("", "");
        manager.sendStatistics(new Statistics());
        final List<String> calls = new CopyOnWriteArrayList<>();
        manager.loadAd(0, 7, 0, id -> calls.add("no ad " + id));
        manager.fetchRemoteData("p", new RemoteDataCallback() {
            public void onValue(String param, String value) {
                calls.add(value);
            }

            public void onFailed(String param) {
                calls.add("failed " + param);
            }
        });
        // Both callbacks arrive asynchronously, so the looper is run until both entries are in the
        // list.
        assertTrue(LocalServer.waitFor(() -> calls.size() == 2));
        assertTrue(calls.toString(), calls.contains("no ad 7") && calls.contains("failed p"));
        assertFalse(manager.checkAd(0, 0, 0));
        assertNull(manager.getAdConfig());
        // With nothing stored, getStoredValue gives the default; lookupValue then finds the value
        // just put into CacheStore under the same key.
        assertEquals("d", manager.getStoredValue("p", "d"));
        CacheStore.put(app, "p", "v", -1L);
        assertEquals("v", manager.lookupValue("p", "d"));
    }

    static class Job extends AdTask {
        static Context ran;

        public void execute(Context context) {
            ran = context;
        }
    }

    /** AdService runs the AdTask handed to it in its intent. */
    @Test
    public void adServiceRunsTheTaskInItsIntent() {
        AdService service = Robolectric.buildIntentService(AdService.class).create().get();
        service.onHandleIntent(new Intent().putExtra(AdTask.EXTRA_KEY, new Job()));
        // The service passes itself as the context, so the task receives that very service
        // instance.
        assertSame(service, Job.ran);
    }
}
