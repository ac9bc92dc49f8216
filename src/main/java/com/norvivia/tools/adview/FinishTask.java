package com.norvivia.tools.adview;

class FinishTask implements Runnable {
	final AdWebView adView;

	FinishTask(AdWebView frame) {
		adView = frame;
	}

	@Override
	public void run() {
		adView.callback.closeWithAnimation();
	}
}
