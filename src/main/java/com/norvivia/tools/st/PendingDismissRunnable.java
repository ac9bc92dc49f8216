/*
 * Deferred task that dismisses the splash ad only if a dismissal is still flagged as pending when
 * it runs.
 */
package com.norvivia.tools.st;

class PendingDismissRunnable implements Runnable {
	final SplashAd owner;

	PendingDismissRunnable(SplashAd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			if (owner.dismissPending) {
				owner.dismiss();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
