/*
 * The callback is read from the config once. Each event is forwarded to it only when it is
 * non-null.
 */
package com.norvivia.tools.libs.adsbase.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvivia.tools.libs.adsbase.browser.webview.base.WebClientCallback;
import com.norvivia.tools.libs.adsbase.browser.webview.config.WebConfig;

/**
 * Hands an AdWebView's page events to its config's WebClientCallback.
 */
class AdWebViewClient extends WebViewClient {
	final WebClientCallback callback;

	AdWebViewClient(WebConfig config) {
		this.callback = config.getWebClientCallback();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (callback != null) {
			callback.onPageStarted(view, url, favicon);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (callback != null) {
			callback.onPageFinished(view, url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (callback != null) {
			callback.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return callback != null && callback.shouldOverrideUrl(view, url);
	}

	@Override
	public void onPageCommitVisible(WebView view, String url) {
		if (callback != null) {
			callback.onPageCommitted(view, url);
		}
	}
}
