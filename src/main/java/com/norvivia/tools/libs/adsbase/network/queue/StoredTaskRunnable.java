/*
 * Holds one stored report and its context so that TaskScheduler.runTask can send it later, on
 * whichever thread runs this.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

final class StoredTaskRunnable implements Runnable {
    final Context context;
    final StoredTask task;

    StoredTaskRunnable(Context context, StoredTask task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        TaskScheduler.runTask(this.context, this.task);
    }
}
