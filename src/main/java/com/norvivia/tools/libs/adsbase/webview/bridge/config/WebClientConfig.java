/*
 * Gives three WebConfig setters bridge names. The mode is stored as the flags, and the request
 * handler becomes the action controller. A PageListener is wrapped in a PageListenerCallback, so
 * each page finish also makes the bridge ready.
 */
package com.norvivia.tools.libs.adsbase.webview.bridge.config;

import com.norvivia.tools.handler.ListenerRequestHandler;
import com.norvivia.tools.libs.adsbase.browser.webview.config.WebConfig;
import com.norvivia.tools.libs.adsbase.webview.bridge.listener.PageListener;

/**
 * The settings of a BridgeWebView, given under the bridge's names.
 */
public class WebClientConfig extends WebConfig {

	public void setMode(int mode) {
		setFlags(mode);
	}

	public void setRequestHandler(ListenerRequestHandler handler) {
		setActionController(handler);
	}

	public void setPageListener(PageListener listener) {
		setWebClientCallback(new PageListenerCallback(listener));
	}
}
