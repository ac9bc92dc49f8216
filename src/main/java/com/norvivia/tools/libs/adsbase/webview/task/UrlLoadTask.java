package com.norvivia.tools.libs.adsbase.webview.task;

import android.webkit.WebView;

/**
 * Loads a url into a web view; it is posted to the view's UI thread.
 */
public class UrlLoadTask implements Runnable {
	final WebView view;
	final String url;

	public UrlLoadTask(WebView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		view.loadUrl(url);
	}
}
