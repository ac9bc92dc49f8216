package com.norvivia.tools.st;

/**
 * Cancels the pending splash timeout when the manager is destroyed.
 */
class ReleaseRunnable implements Runnable {
	final SpotManager mgr;

	ReleaseRunnable(SpotManager mgr) {
		this.mgr = mgr;
	}

	@Override
	public void run() {
		if (mgr.timerTask != null) {
			mgr.timerTask.cancel();
		}
	}
}
