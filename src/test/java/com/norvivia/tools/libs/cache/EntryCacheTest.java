/*
 * Robolectric tests for EntryCache's request path against a LocalServer. The inner Cache subclass
 * records each handle* callback into the shared events list, in call order. Its key builder gives
 * every entry the key "f", and its file store maps a key to a file of that name in the app cache
 * directory. Each test issues request calls and polls events until a completed or failed entry
 * shows up, then checks the order of the events, the file contents or the server's uris.
 */
package com.norvivia.tools.libs.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.core.cache.entry.CacheEntry;
import com.norvivia.tools.libs.core.cache.key.KeyBuilder;
import com.norvivia.tools.libs.core.cache.store.FileStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class EntryCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks arrive on worker threads while the test thread polls, so a copy-on-write list
     * keeps reads consistent; every Cache made in one test writes to this same list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /**
     * Only the handle* hooks record anything; the notify* and delete/remove hooks are left empty
     * so they add nothing to the event order checked by the tests.
     */
    private class Cache extends EntryCache {
        Cache() {
            super(app);
        }

        protected void handleStored(CacheEntry entry) { events.add("stored"); }
        protected void handleLoaded(CacheEntry entry) { events.add("loaded"); }
        protected void handleCompleted(CacheEntry entry) { events.add("completed"); }
        protected void handleFailed(CacheEntry entry) { events.add("failed"); }
        protected void handleDeleted(CacheEntry entry) { }
        protected void handleRemoved(CacheEntry entry) { }
        protected void notifyRemoved(Object tag, CacheEntry entry) { }
        protected void notifyProgress(Object tag, CacheEntry entry, long c, long t, int e, long m) { }
        protected void notifyDeleted(Object tag, CacheEntry entry) { }
        protected void notifyFailed(Object tag, CacheEntry entry) { }
        protected void notifyCompleted(Object tag, CacheEntry entry) { }
        protected void notifyLoaded(Object tag, CacheEntry entry) { }
        protected void notifyStored(Object tag, CacheEntry entry) { }
        /**
         * Every URL is accepted, so a request's outcome depends only on storing and fetching.
         */
        protected boolean isCacheable(String url) { return true; }
        /**
         * Every entry gets the same key, so all requests share the file "f"; that is how the
         * second plain request finds the first one's file.
         */
        protected KeyBuilder getKeyBuilder() { return (entry, root) -> "f"; }
        /**
         * The first test reads this same path back to check the downloaded body.
         */
        protected FileStore getFileStore(CacheEntry entry) { return key -> new File(app.getCacheDir(), key); }
    }

    /** A URL with a query goes through a fetch task; its content is downloaded into the cache's file. */
    @Test
    public void fetchedUrlIsCachedInItsFile() throws Exception {
        LocalServer server = new LocalServer("cached body");
        assertTrue(new Cache().request(server.url("/f?x=1")));
        assertTrue(LocalServer.waitFor(() -> events.contains("completed")));
        server.stop();
        // The exact order is stored, loaded, completed; an extra event or a failed one would break
        // the equality.
        assertEquals(Arrays.asList("stored", "loaded", "completed"), events);
        assertEquals("cached body", new String(Files.readAllBytes(new File(app.getCacheDir(), "f").toPath())));
    }

    /** A plain URL's stored file is loaded on its second request with no second download. */
    @Test
    public void storedPlainUrlIsNotDownloadedAgain() throws Exception {
        LocalServer server = new LocalServer("cached body");
        Cache cache = new Cache();
        assertTrue(cache.request(server.url("/p")));
        assertTrue(LocalServer.waitFor(() -> events.contains("completed")));
        // Clearing the events first means the second wait cannot be satisfied by the first
        // request's completed.
        events.clear();
        assertTrue(cache.request(server.url("/p")));
        assertTrue(LocalServer.waitFor(() -> events.contains("completed")));
        server.stop();
        // uris holds one entry per request the server answered, so a size of 1 shows the second
        // request never reached it.
        assertEquals(1, server.uris.size());
        // With no download this time, stored is absent and only loaded and completed are logged.
        assertEquals(Arrays.asList("loaded", "completed"), events);
    }

    /** A source that cannot be reached is reported as failed, whether loaded at once or through a fetch task. */
    @Test
    public void unreachableUrlFails() throws Exception {
        LocalServer server = new LocalServer("x");
        // Stopping the server before any request leaves the URL pointing at a port where nothing
        // answers.
        server.stop();
        assertTrue(new Cache().request(server.url("/g")));
        assertTrue(LocalServer.waitFor(() -> events.contains("failed")));
        events.clear();
        // Events were cleared, so only the query URL's own failure can satisfy this second wait.
        assertTrue(new Cache().request(server.url("/g?x=1")));
        assertTrue(LocalServer.waitFor(() -> events.contains("failed")));
    }
}
