package com.norvivia.tools.libs.adsbase.webview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.TimerTask;

/**
 * Each tick of the loading timer updates the progress text on the UI thread.
 */
class ProgressTimerTask extends TimerTask {
	long startTime = -1;
	Interpolator interpolator = new DecelerateInterpolator();
	final AdWebContainer container;

	ProgressTimerTask(AdWebContainer container) {
		this.container = container;
	}

	@Override
	public void run() {
		container.postToUiThread(new ProgressUpdater(this));
	}
}
