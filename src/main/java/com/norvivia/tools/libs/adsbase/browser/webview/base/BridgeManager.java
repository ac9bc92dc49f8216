package com.norvivia.tools.libs.adsbase.browser.webview.base;

import com.norvivia.tools.libs.adsbase.webview.AdWebContainer;

import java.util.ArrayList;

/**
 * Tracks whether the JS bridge is ready. Containers in bridge mode keep their loads until then,
 * and load them when it becomes ready.
 */
public class BridgeManager {
	private static BridgeManager instance;
	private boolean ready = false;
	private ArrayList waiting = new ArrayList();

	public static synchronized BridgeManager getInstance() {
		if (instance == null) {
			instance = new BridgeManager();
		}
		return instance;
	}

	public void register(AdWebContainer container) {
		if (!ready) {
			waiting.add(container);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady() {
		if (!ready) {
			ready = true;
			for (Object container : waiting) {
				((AdWebContainer) container).loadPending();
			}
			waiting.clear();
		}
	}
}
