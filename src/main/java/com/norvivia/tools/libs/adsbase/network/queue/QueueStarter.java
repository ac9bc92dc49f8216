/*
 * A thread that, once started, has the shared QueueWorker for its context process the queue.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

class QueueStarter extends Thread {
    final Context context;

    QueueStarter(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        QueueWorker.getInstance(this.context).processQueue();
    }
}
