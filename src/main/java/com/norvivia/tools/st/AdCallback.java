package com.norvivia.tools.st;

/**
 * 广告的回调: the splash, the interstitial and the embedded spot view report through it.
 */
public interface AdCallback {

	void onShown();

	void onFailed();

	void onDismissed();

	void onClicked();
}
