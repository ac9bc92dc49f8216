/*
 * Runnable that rewrites the loading percentage on the owner's container. It eases the time
 * elapsed since the first run over ten seconds through the owner's interpolator and caps the
 * result at 99.
 */
package com.norvivia.tools.libs.adsbase.webview;

import com.norvivia.tools.libs.adsbase.g.DownloadStrings;

class ProgressUpdater implements Runnable {

		final ProgressTimerTask owner;

		ProgressUpdater(ProgressTimerTask owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			// -1 marks the first run, which starts the clock.
			if (owner.startTime == -1) {
				owner.startTime = System.currentTimeMillis();
			}
			long costTime = System.currentTimeMillis()
					- owner.startTime;
			// For example, 5000 ms gives t = 0.5, which is 50% with a linear interpolator; after
			// ten seconds the text stays at its last value.
			if (costTime < 10000) {
				float t = (float) costTime / 10000;
				float pre = owner.interpolator.getInterpolation(t);
				int percent = Math.min(99, Math.round(pre * 100));
				if (owner.container.progressView != null) {
					owner.container.progressView.setMessage(DownloadStrings.getLoading() + " " + percent + "%");
				}
			}
		}

	}
