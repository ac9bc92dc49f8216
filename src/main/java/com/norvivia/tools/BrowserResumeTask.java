/*
 * Runnable that AdBrowser.onResume queues on ThreadRunner. It resumes the ActivityTracker obtained
 * for that browser and ignores any Throwable it raises.
 */
package com.norvivia.tools;

import com.norvivia.tools.libs.adsbase.service.tracking.ActivityTracker;

class BrowserResumeTask implements Runnable {
    final AdBrowser browser;

    BrowserResumeTask(AdBrowser browser) {
        this.browser = browser;
    }

    public void run() {
        try {
            ActivityTracker.getInstance(this.browser).resume();
        } catch (Throwable e) {
        }
    }
}
