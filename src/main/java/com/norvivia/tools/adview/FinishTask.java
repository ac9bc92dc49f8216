/*
 * Main-thread step, posted by onJson for code 1001, that asks the owner to close with its
 * animation.
 */
package com.norvivia.tools.adview;

class FinishTask implements Runnable {
	final AdWebView adView;

	FinishTask(AdWebView webView) {
		adView = webView;
	}

	@Override
	public void run() {
		adView.callback.closeWithAnimation();
	}
}
