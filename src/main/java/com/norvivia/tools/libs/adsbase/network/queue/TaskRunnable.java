/*
 * Carries a payload and its type list so that postTaskWithTypes can run
 * TaskScheduler.runTaskWithTypes on a ThreadRunner thread.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;

final class TaskRunnable implements Runnable {
    final Context context;
    final AdPayload payload;
    final int[] types;

    TaskRunnable(Context context, AdPayload payload, int[] types) {
        this.context = context;
        this.payload = payload;
        this.types = types;
    }

    @Override
    public void run() {
        TaskScheduler.runTaskWithTypes(this.context, this.payload, this.types);
    }
}
