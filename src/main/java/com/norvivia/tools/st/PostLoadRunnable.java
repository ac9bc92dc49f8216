package com.norvivia.tools.st;

/**
 * Starts the load task on the main looper, where it has to be created.
 */
class PostLoadRunnable implements Runnable {
	final SpotManager mgr;

	final boolean refresh;

	final AdCallback callback;

	final int kind;

	PostLoadRunnable(SpotManager mgr, boolean refresh, AdCallback callback, int kind) {
		this.mgr = mgr;
		this.refresh = refresh;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public void run() {
		new AdLoadTask(mgr, mgr.appContext, refresh, callback, kind).execute();
	}
}
