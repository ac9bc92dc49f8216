/*
 * Captures the four arguments of AdWebView.invoke, which arrives on the WebView's JavaScript
 * thread, and passes them unchanged to runAction when this is posted.
 */
package com.norvivia.tools.libs.adsbase.webview;

/**
 * A page's bridge call, run on the UI thread.
 */
class BridgeActionTask implements Runnable {
	final AdWebView view;
	final String action;
	final String param;
	final String callback;
	final String callbackId;

	BridgeActionTask(AdWebView view, String action, String param, String callback, String callbackId) {
		this.view = view;
		this.action = action;
		this.param = param;
		this.callback = callback;
		this.callbackId = callbackId;
	}

	@Override
	public void run() {
		view.runAction(action, param, callback, callbackId);
	}
}
