/*
 * Adapts a PageListener to the WebClientCallback shape. Error, start, finish and url-override
 * events pass straight through to the listener, and page commits are dropped. On every page finish
 * it also marks the shared BridgeManager ready, after the listener has handled that finish.
 */
package com.norvivia.tools.libs.adsbase.webview.bridge.config;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.norvivia.tools.libs.adsbase.browser.webview.base.BridgeManager;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebClientCallback;
import com.norvivia.tools.libs.adsbase.webview.bridge.listener.PageListener;

/**
 * Hands a bridge page's events to its PageListener. A bridge page that has finished loading makes
 * the bridge ready.
 */
class PageListenerCallback implements WebClientCallback {
	final PageListener listener;

	PageListenerCallback(PageListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		listener.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		listener.onPageFinished(view, url);
		// Comes after the listener call, so the listener's own finish handling runs before the
		// bridge is marked ready.
		BridgeManager.getInstance().setReady();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		listener.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrl(WebView view, String url) {
		return listener.shouldOverrideUrlLoading(view, url);
	}

	/**
	 * Commit events are dropped because PageListener has no method for them.
	 */
	@Override
	public void onPageCommitted(WebView view, String url) {
	}
}
