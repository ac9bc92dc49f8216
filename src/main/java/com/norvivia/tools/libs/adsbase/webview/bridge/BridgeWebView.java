package com.norvivia.tools.libs.adsbase.webview.bridge;

import android.content.Context;

import com.norvivia.tools.handler.ActionFactory;
import com.norvivia.tools.libs.adsbase.click.spec.ClickMarker;
import com.norvivia.tools.libs.adsbase.webview.AdWebView;
import com.norvivia.tools.libs.adsbase.webview.bridge.config.WebClientConfig;

/**
 * The web view of a backstage ad page, with the bridge's actions.
 */
public class BridgeWebView extends AdWebView {

	public BridgeWebView(Context context, WebClientConfig config, ActionFactory factory, ClickMarker marker) {
		super(context, config, factory, marker);
	}

	public void pauseBridge() {
		onPause();
	}
}
