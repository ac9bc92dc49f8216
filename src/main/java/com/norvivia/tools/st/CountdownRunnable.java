/*
 * One tick of a splash-ad countdown. Each run takes 1000 ms off the remaining delay, updates the
 * shown seconds, and then either schedules the next tick or dismisses the ad.
 */
package com.norvivia.tools.st;

class CountdownRunnable implements Runnable {
	final SplashAd owner;

	final long delay;

	CountdownRunnable(SplashAd owner, long delay) {
		this.owner = owner;
		this.delay = delay;
	}

	@Override
	public void run() {
		try {
			long remaining = delay - 1000;

			if (owner.cancelled) {
				return;
			}

			if (remaining > 0) {
				// The cast applies before the division. For example, 4000 ms shows 4.
				final int seconds = (int) remaining / 1000;
				if (owner.showCountdown) {
					owner.setCountdown(seconds);
				}

				SplashAd.startCountdown(owner, remaining);
			} else {
				if (owner.showCountdown) {
					owner.setCountdown(0);
				}
				owner.dismiss();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
