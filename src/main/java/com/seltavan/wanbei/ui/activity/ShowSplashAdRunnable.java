/*
 * Delayed task posted by SplashActivity.initView that calls back into showSplashAd when it runs.
 */
package com.seltavan.wanbei.ui.activity;

class ShowSplashAdRunnable implements Runnable {

    final SplashActivity activity;

    ShowSplashAdRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSplashAd();
    }
}
