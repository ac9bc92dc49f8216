package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

final class QueueStartRunnable implements Runnable {
    final Context context;

    QueueStartRunnable(Context paramContext) {
        this.context = paramContext;
    }

    @Override
    public void run() {
        try {
            TaskScheduler.startQueueWorker(this.context);
        } catch (Throwable throwable) {
        }
    }
}
