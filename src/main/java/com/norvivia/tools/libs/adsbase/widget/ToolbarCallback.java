package com.norvivia.tools.libs.adsbase.widget;

/**
 * The browser's bottom toolbar buttons.
 */
public interface ToolbarCallback {
	void onHomeClicked();

	void onBackClicked();

	void onForwardClicked();

	void onShareClicked();
}
