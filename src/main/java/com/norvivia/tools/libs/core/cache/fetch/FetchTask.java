/*
 * Resolves an id or URL by opening an HTTP connection on the running thread and reading the
 * response code, final URL and content length into a new CacheEntry. A 2xx code reports success to
 * the owner, together with the request method; any other code, or anything thrown, reports
 * failure. Whatever the outcome, the connection is closed, the owner hears onTaskFinished, and
 * then the latch is released.
 */
package com.norvivia.tools.libs.core.cache.fetch;

import android.content.Context;

import com.norvivia.tools.libs.core.cache.entry.CacheEntry;
import com.norvivia.tools.libs.core.cache.listener.CacheListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

/**
 * Asks the source of an id or URL where its content is and how long it is (redirects followed),
 * and hands the resolved entry to its owner.
 */
public class FetchTask implements Runnable {
    private final CacheListener owner;
    private final String idOrUrl;
    private final String rootPath;
    private final CountDownLatch done = new CountDownLatch(1);

    public FetchTask(Context context, CacheListener owner, String idOrUrl, String rootPath) {
        this.owner = owner;
        this.idOrUrl = idOrUrl;
        this.rootPath = rootPath;
    }

    @Override
    public void run() {
        CacheEntry entry = new CacheEntry(idOrUrl, rootPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(idOrUrl).openConnection();
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                // getURL gives the URL after redirects were followed, and the content length is -1
                // when the server does not state it.
                entry.resolve(connection.getURL().toString(), connection.getContentLengthLong());
                owner.onTaskSucceeded(this, entry, idOrUrl, rootPath, connection.getRequestMethod());
            } else {
                owner.onTaskFailed(this, entry);
            }
        } catch (Throwable t) {
            owner.onTaskFailed(this, entry);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs even when a success or failure callback throws, and before the latch opens, so
            // await returns only after the owner has been told.
            owner.onTaskFinished(this);
            done.countDown();
        }
    }

    /**
     * Blocks until run has ended.
     */
    public void await() {
        try {
            done.await();
        } catch (InterruptedException e) {
        }
    }
}
