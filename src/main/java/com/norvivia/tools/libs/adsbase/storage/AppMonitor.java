package com.norvivia.tools.libs.adsbase.storage;

import android.app.Application;

import com.norvivia.tools.libs.adsbase.network.queue.TaskScheduler;

/**
 * The periodic check AdActionService runs on its service action: it starts the report queue, which
 * sends what is stored.
 */
public class AppMonitor {
    private final Application application;

    public AppMonitor(Application application) {
        this.application = application;
    }

    public void checkState() {
        TaskScheduler.startQueueWorker(application);
    }
}
