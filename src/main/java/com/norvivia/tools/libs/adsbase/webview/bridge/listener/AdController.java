package com.norvivia.tools.libs.adsbase.webview.bridge.listener;

import com.norvivia.tools.libs.adsbase.adconfig.AdCacheKey;

/**
 * Lets the bridge controller drive a backstage ad page.
 */
public interface AdController {
	void onRequest(AdCacheKey key);

	boolean checkAd(int x, int y, float value);

	boolean postUrl(String url, byte[] data);

	boolean loadUrl(String url);

	boolean getLayout();

	boolean getState();
}
