package com.norvivia.tools.st;

/**
 * Prepares the picture of the item that comes next, once the index has moved on.
 */
class ItemShownRunnable implements Runnable {
	final SpotManager mgr;

	ItemShownRunnable(SpotManager mgr, int kind) {
		this.mgr = mgr;
	}

	@Override
	public void run() {
		mgr.saveResponse(mgr.appContext, mgr.dataJson);
	}
}
