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

        Handler mMainHandler = new Handler(Looper.getMainLooper());
        Runnable show = new ClearHistoryTask(this);
        mMainHandler.post(show);
    }
}
