/*
 * Turns an AdRecord's key and value into a queued report.
 */
package com.norvivia.tools.libs.adsbase.storage;

import android.app.Application;

import com.norvivia.tools.libs.adsbase.service.event.EventRecordTask;

/**
 * Saves an operation record as AdManager.recordEvent does.
 */
public class RecordProcessor {
    private final Application application;
    private final AdRecord record;

    public RecordProcessor(Application application, AdRecord record) {
        this.application = application;
        this.record = record;
    }

    public void process() {
        // The task runs on the caller's thread rather than a pool, and its constructor ignores the
        // force flag.
        new EventRecordTask(application, record.key, record.value, false).run();
    }
}
