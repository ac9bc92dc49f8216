package com.norvivia.tools.libs.adsbase.web.container.callback;

/**
 * Lets the browser's bridge controller drive the page it shows.
 */
public interface AdController {
	void onRetry();

	boolean closePage();

	boolean clearHistory();

	boolean onSwipe(int dx, int dy, float velocity);

	boolean postUrl(String url, byte[] postData);

	boolean loadUrl(String url);

	void reloadPage();
}
