package com.norvivia.tools.libs.adsbase.browser.webview.base;

import android.view.View;

/**
 * A web view as the browser drives it. stepBack goes back and stepForward goes forward in the
 * page's history; each returns whether it could.
 */
public interface WebViewApi {
	boolean stepBack();

	boolean canGoBack();

	boolean canGoForward();

	void clearHistory();

	boolean stepForward();

	void stopLoading();

	void pauseWebView();

	View getCurrentView();

	void resumeWebView();

	void destroy();

	void loadUrl(String url);

	void postUrl(String url, byte[] postData);

	void reload();
}
