package com.norvivia.tools.libs.adsbase.browser.webview.base;

import android.webkit.WebView;

/**
 * The events of an AdWebView's WebChromeClient.
 */
public interface WebPageCallback {
	void onProgressChanged(WebView view, int progress);
}
