package com.norvivia.tools.adview;

class ClearHistoryTask implements Runnable {
	final ShowTask parent;

	ClearHistoryTask(ShowTask task) {
		parent = task;
	}

	public void run() {
		parent.owner.show();
	}
}
