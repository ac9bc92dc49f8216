package com.norvivia.tools.st;

import java.util.TimerTask;

/**
 * The splash timeout: a splash that has not been shown by then is skipped and ended.
 */
class ExpireTask extends TimerTask {
	final SpotManager mgr;

	ExpireTask(SpotManager mgr) {
		this.mgr = mgr;
	}

	@Override
	public void run() {
		SplashAd splash = mgr.splashAd;
		if (splash != null && !splash.shown) {
			splash.skipShow = true;
			splash.notifyDone();
		}
	}
}
