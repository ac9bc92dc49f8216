/*
 * Adds the url-override question to WebPageListener's page events; PageListenerCallback forwards
 * that question and returns the listener's answer.
 */
package com.norvivia.tools.libs.adsbase.webview.bridge.listener;

import android.webkit.WebView;

import com.norvivia.tools.libs.adsbase.browser.webview.base.WebPageListener;

/**
 * A bridge page's load events.
 */
public interface PageListener extends WebPageListener {
	boolean shouldOverrideUrlLoading(WebView view, String url);
}
