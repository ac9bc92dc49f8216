/*
 * The callbacks a FetchTask makes on its own thread; onTaskFinished comes last in every run, even
 * if an earlier callback throws.
 */
package com.norvivia.tools.libs.core.cache.listener;

import com.norvivia.tools.libs.core.cache.entry.CacheEntry;
import com.norvivia.tools.libs.core.cache.fetch.FetchTask;

/**
 * Told how a fetch task ends.
 */
public interface CacheListener {
    void onTaskFinished(FetchTask task);

    void onTaskFailed(FetchTask task, CacheEntry entry);

    void onTaskSucceeded(FetchTask task, CacheEntry entry, String url, String rootPath, String method);
}
