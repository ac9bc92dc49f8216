/*
 * Sleeps on its own thread for the view's delayMillis, then, when that delay is positive and the
 * view has not been detached, posts a PostDestroyTask to the main thread.
 */
package com.norvivia.tools.adview;

import android.os.Handler;
import android.os.Looper;

class DelayedDestroyTask implements Runnable {
	final AdWebView adView;

	DelayedDestroyTask(AdWebView webView) {
		adView = webView;
	}

	@Override
	public void run() {
		try {
			// Negative delays are clamped to zero because Thread.sleep throws on a negative
			// argument.
			if (adView.delayMillis <= 0) {
				adView.delayMillis = 0;
			}
			Thread.sleep(adView.delayMillis);
		} catch (Throwable e) {
		}
		// A zero delay ends here with nothing posted.
		if (adView.delayMillis > 0 && !adView.destroyed) {
			try {
				new Handler(Looper.getMainLooper()).post(new PostDestroyTask(
						this));
			} catch (Throwable ex) {
			}
		}
	}
}
