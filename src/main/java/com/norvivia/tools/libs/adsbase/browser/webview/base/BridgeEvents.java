package com.norvivia.tools.libs.adsbase.browser.webview.base;

/**
 * The error view's choices in bridge mode. The SDK names no receiver for them, so they go nowhere.
 */
public class BridgeEvents {
	private static BridgeEvents instance;

	public static synchronized BridgeEvents getInstance() {
		if (instance == null) {
			instance = new BridgeEvents();
		}
		return instance;
	}

	public void notifyRetry() {
	}

	public void notifyOpenSettings() {
	}
}
