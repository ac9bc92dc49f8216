package com.norvivia.tools.libs.adsbase.browser.webview.base;

import android.webkit.WebView;

/**
 * The events of an AdWebView's WebViewClient.
 */
public interface WebClientCallback extends WebPageListener {
	boolean shouldOverrideUrl(WebView view, String url);

	void onPageCommitted(WebView view, String url);
}
