/*
 * Sends one Statistics object through AdRequester.postJsonAd when run, on whichever thread runs
 * it. A failure stays inside run, and the caller hears nothing of it.
 */
package com.norvivia.tools.config;

import android.content.Context;

import com.norvivia.tools.cache.AdRequester;

/**
 * Uploads statistics at once, not through the report queue.
 */
public class StatisticsSender implements Runnable {
    private final Context context;
    private final Statistics statistics;

    public StatisticsSender(Context context, Statistics statistics) {
        this.context = context;
        this.statistics = statistics;
    }

    @Override
    public void run() {
        // Any Throwable is swallowed here, so a failed upload is dropped and is not retried.
        try {
            AdRequester.postJsonAd(context, statistics);
        } catch (Throwable e) {
        }
    }
}
