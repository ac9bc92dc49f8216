/*
 * Callbacks about one cache entry: the byte progress of its content against a total, plus events
 * for storing, loading, completing, failing, deleting and removing it.
 */
package com.norvivia.tools.libs.core.cache.listener;

import com.norvivia.tools.libs.core.cache.entry.CacheEntry;

/**
 * Told what happens to cached entries.
 */
public interface CacheObserver {
    void onProgress(CacheEntry entry, long currentBytes, long totalBytes, int error, long metadata);

    void onStored(CacheEntry entry);

    void onLoaded(CacheEntry entry);

    void onCompleted(CacheEntry entry);

    void onFailed(CacheEntry entry);

    void onDeleted(CacheEntry entry);

    void onRemoved(CacheEntry entry);
}
