package com.seltavan.wanbei.ui.activity;

/**
 * Posted with a delay by SplashActivity; running it starts the splash ad.
 */
class ShowMainRunnable implements Runnable {

    final SplashActivity activity;

    ShowMainRunnable(SplashActivity splashactivity) {
        activity = splashactivity;
    }

    @Override
    public void run() {
        activity.showSplashAd();
    }
}
