/*
 * A single shared instance holds the totals in memory, and every access to it is synchronized.
 */
package com.norvivia.tools.libs.adsbase.network.transport.queue.stats;

import java.util.HashMap;

/**
 * Counts the report queue's events per net id and type.
 */
public class EventLogger {
    private static EventLogger instance;
    private final HashMap counts = new HashMap();

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public synchronized void record(String netId, int type, int count) {
        // The key joins the net id and type, so "n1" and 3 give "n1_3"; recording 2 and then 5
        // leaves 7 there.
        String key = netId + "_" + type;
        Integer old = (Integer) counts.get(key);
        counts.put(key, (old == null ? 0 : old) + count);
    }
}
