/*
 * Keeps one AppCacheEntry per net id in memory, in one instance shared across the process. Every
 * access is synchronized, so threads all see the same map.
 */
package com.norvivia.tools.libs.adsbase.network.cache;

import android.content.Context;

import java.util.HashMap;

/**
 * The per-ad states, by net id.
 */
public class AppCacheManager {
    private static AppCacheManager instance;
    private final HashMap entries = new HashMap();

    public static synchronized AppCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppCacheManager();
        }
        return instance;
    }

    public synchronized AppCacheEntry get(String netId) {
        return (AppCacheEntry) entries.get(netId);
    }

    /**
     * Returns false and stores nothing for a null entry or one with no net id; a later entry with
     * the same net id replaces the earlier one.
     */
    public synchronized boolean save(AppCacheEntry entry) {
        if (entry == null || entry.netId == null) {
            return false;
        }
        entries.put(entry.netId, entry);
        return true;
    }
}
