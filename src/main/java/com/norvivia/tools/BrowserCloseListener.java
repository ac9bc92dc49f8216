/*
 * Click listener for AdBrowser's close button; any click finishes the browser activity.
 */
package com.norvivia.tools;

import android.view.View;

class BrowserCloseListener implements View.OnClickListener {
    final AdBrowser browser;

    BrowserCloseListener(AdBrowser browser) {
        this.browser = browser;
    }

    public void onClick(View view) {
        this.browser.finish();
    }
}
