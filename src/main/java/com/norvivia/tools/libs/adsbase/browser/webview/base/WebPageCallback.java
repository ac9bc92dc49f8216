package com.norvivia.tools.libs.adsbase.browser.webview.base;

import android.webkit.WebView;

/**
 * A page's load progress. The container shows its own, timed progress, so nothing reports this.
 */
public interface WebPageCallback {
	void onProgressChanged(WebView view, int progress);
}
