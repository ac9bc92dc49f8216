package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;

/**
 * Puts reports on the queue: a ready task as it is, or one task per type built from a payload
 * (a type whose URL cannot be built is skipped). Each task is stored, queued, and the worker
 * started.
 */
class TaskSubmitter {
    private final Context context;
    private StoredTask task;
    private AdPayload payload;
    private int[] types;

    TaskSubmitter(Context context, StoredTask task) {
        this.context = context;
        this.task = task;
    }

    TaskSubmitter(Context context, AdPayload payload, int[] types) {
        this.context = context;
        this.payload = payload;
        this.types = types;
    }

    void submit() {
        boolean added = false;
        TaskStore.getInstance(this.context).deleteExpired();
        if (this.task != null) {
            added = add(this.task);
        } else if (this.types != null) {
            for (int i = 0; i < this.types.length; i++) {
                String url = UrlBuilder.buildRequestUrl(this.context, this.payload, this.types[i]);
                if (url == null) {
                    continue;
                }
                StoredTask task = new StoredTask();
                task.url = url;
                task.type = this.types[i];
                task.netId = this.payload.getClickUrl();
                task.createdTime = System.currentTimeMillis();
                added |= add(task);
            }
        }
        if (added) {
            TaskScheduler.startQueueWorker(this.context);
        }
    }

    private boolean add(StoredTask task) {
        if (!task.isValid()) {
            return false;
        }
        TaskStore.getInstance(this.context).insertRecord(task);
        TaskQueue.getInstance(this.context).add(task);
        return true;
    }
}
