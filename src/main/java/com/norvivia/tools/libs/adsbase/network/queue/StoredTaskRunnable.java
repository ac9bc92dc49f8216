package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

final class StoredTaskRunnable implements Runnable {
    final Context context;
    final StoredTask task;

    StoredTaskRunnable(Context paramContext, StoredTask paramStoredTask) {
        this.context = paramContext;
        this.task = paramStoredTask;
    }

    @Override
    public void run() {
        TaskScheduler.runTask(this.context, this.task);
    }
}
