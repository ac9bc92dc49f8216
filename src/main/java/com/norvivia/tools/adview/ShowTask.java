/*
 * Runs setupViews on the calling thread and then posts a MainThreadShowTask, which wraps this
 * task, to the main looper, so that the follow-up runs on the UI thread.
 */
package com.norvivia.tools.adview;

import android.os.Handler;
import android.os.Looper;

class ShowTask implements Runnable {
    final BackstageAd owner;

    ShowTask(BackstageAd backstageAd) {
        owner = backstageAd;
    }

    @Override
    public void run() {
        owner.setupViews();

        new Handler(Looper.getMainLooper()).post(new MainThreadShowTask(this));
    }
}
