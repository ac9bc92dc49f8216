/*
 * Runs the show of its ShowTask's owner when a thread runs it.
 */
package com.norvivia.tools.adview;

class MainThreadShowTask implements Runnable {
	final ShowTask parent;

	MainThreadShowTask(ShowTask task) {
		parent = task;
	}

	public void run() {
		parent.owner.show();
	}
}
