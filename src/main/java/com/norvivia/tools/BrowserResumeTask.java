package com.norvivia.tools;

import com.norvivia.tools.libs.adsbase.service.tracking.ActivityTracker;

class BrowserResumeTask implements Runnable {
    final AdBrowser browser;

    BrowserResumeTask(AdBrowser paramAdBrowser) {
        this.browser = paramAdBrowser;
    }

    public void run() {
        try {
            ActivityTracker.getInstance(this.browser).resume();
        } catch (Throwable localThrowable) {
        }
    }
}
