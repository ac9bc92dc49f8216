package com.norvivia.tools.libs.core.cache.listener;

import com.norvivia.tools.libs.core.cache.entry.CacheEntry;

/**
 * Says whether an entry's file is usable.
 */
public interface CacheReporter {
    boolean isFileValid(CacheEntry entry);

    boolean isMissing(CacheEntry entry);
}
