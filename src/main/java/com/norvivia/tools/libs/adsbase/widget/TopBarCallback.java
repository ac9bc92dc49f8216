package com.norvivia.tools.libs.adsbase.widget;

/**
 * The browser's top bar buttons.
 */
public interface TopBarCallback {
	void onCloseClicked();

	void onRefreshClicked();

	void onMoreClicked();

	void onReturnClicked();
}
