package com.norvivia.tools.libs.core.cache.key;

import com.norvivia.tools.libs.core.cache.entry.CacheEntry;

/**
 * Names the file of a cache's entry.
 */
public interface KeyBuilder {
    String buildKey(CacheEntry entry, String rootPath);
}
