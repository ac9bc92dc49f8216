/*
 * When run, starts the report queue's worker on whatever thread runs it; any Throwable from
 * starting it is caught and dropped.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

final class QueueStartRunnable implements Runnable {
    final Context context;

    QueueStartRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            TaskScheduler.startQueueWorker(this.context);
        } catch (Throwable throwable) {
        }
    }
}
