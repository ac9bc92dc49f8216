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

    TaskSubmitter(Context paramContext, StoredTask paramStoredTask) {
        this.context = paramContext;
        this.task = paramStoredTask;
    }

    TaskSubmitter(Context paramContext, AdPayload paramAdPayload, int[] paramArrayOfInt) {
        this.context = paramContext;
        this.payload = paramAdPayload;
        this.types = paramArrayOfInt;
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
                StoredTask localStoredTask = new StoredTask();
                localStoredTask.url = url;
                localStoredTask.type = this.types[i];
                localStoredTask.netId = this.payload.getClickUrl();
                localStoredTask.createdTime = System.currentTimeMillis();
                added |= add(localStoredTask);
            }
        }
        if (added) {
            TaskScheduler.startQueueWorker(this.context);
        }
    }

    private boolean add(StoredTask paramStoredTask) {
        if (!paramStoredTask.isValid()) {
            return false;
        }
        TaskStore.getInstance(this.context).insertRecord(paramStoredTask);
        TaskQueue.getInstance(this.context).add(paramStoredTask);
        return true;
    }
}
