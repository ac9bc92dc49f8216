package com.norvivia.tools.libs.adsbase.browser.webview.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * A page's load events, as the host of a web view hears them.
 */
public interface WebPageListener {
	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	void onPageFinished(WebView view, String url);

	void onPageStarted(WebView view, String url, Bitmap favicon);
}
