/*
 * Main-thread step that destroys the web view and clears the field, after which loadUrl, postUrl
 * and getState return false.
 */
package com.norvivia.tools.adview;

class PostDestroyTask implements Runnable {
	final DelayedDestroyTask task;

	PostDestroyTask(DelayedDestroyTask parent) {
		task = parent;
	}

	@Override
	public void run() {
		task.adView.webView.destroy();
		task.adView.webView = null;
	}
}
