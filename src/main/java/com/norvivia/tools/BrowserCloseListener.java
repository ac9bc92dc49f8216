package com.norvivia.tools;

import android.view.View;

class BrowserCloseListener implements View.OnClickListener {
    final AdBrowser browser;

    BrowserCloseListener(AdBrowser paramAdBrowser) {
        this.browser = paramAdBrowser;
    }

    public void onClick(View paramView) {
        this.browser.finish();
    }
}
