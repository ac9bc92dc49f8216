package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;

final class TaskRunnable implements Runnable {
    final Context context;
    final AdPayload config;
    final int[] ids;

    TaskRunnable(Context context, AdPayload payload, int[] types) {
        this.context = context;
        this.config = payload;
        this.ids = types;
    }

    @Override
    public void run() {
        TaskScheduler.runTaskWithIds(this.context, this.config, this.ids);
    }
}
