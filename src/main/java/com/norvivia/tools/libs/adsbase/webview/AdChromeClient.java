package com.norvivia.tools.libs.adsbase.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norvivia.tools.libs.adsbase.browser.webview.base.WebPageCallback;
import com.norvivia.tools.libs.adsbase.browser.webview.config.WebConfig;

/**
 * Hands an AdWebView's load progress to its config's WebPageCallback.
 */
class AdChromeClient extends WebChromeClient {
	final WebPageCallback callback;

	AdChromeClient(WebConfig config) {
		this.callback = config.getWebPageCallback();
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (callback != null) {
			callback.onProgressChanged(view, progress);
		}
	}
}
