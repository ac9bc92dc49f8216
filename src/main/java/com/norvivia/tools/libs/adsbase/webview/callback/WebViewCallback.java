package com.norvivia.tools.libs.adsbase.webview.callback;

/**
 * Receives a page's request to hand on a page: its title, description, url and callback.
 */
public interface WebViewCallback {
	void onCallback(String title, String description, String url, String callback);
}
