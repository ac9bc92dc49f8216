package com.norvivia.tools.libs.adsbase.service.event;

import android.content.Context;

import com.norvivia.tools.cache.StringTable;
import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.adsbase.network.queue.TaskScheduler;

import org.json.JSONObject;

/**
 * Saves a key-value record as a report on the queue, sent to the ad server as JSON (priority 2).
 * The queue sends it at once, so force adds nothing.
 */
public class EventRecordTask implements Runnable {
    private final Context context;
    private final String key;
    private final String value;

    public EventRecordTask(Context context, String key, String value, boolean force) {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            AdPayload payload = new AdPayload();
            payload.setPriority(2);
            payload.setAppId(StringTable.getAdUrl());
            payload.setClickUrl(key);
            payload.setSourceName(value);
            payload.setImageUrl(new JSONObject().put(key, value).toString());
            TaskScheduler.scheduleTask(context, payload, 0);
        } catch (Throwable e) {
        }
    }
}
