/*
 * Attaches the splash content to the container, plus the close button unless it is hidden, and
 * keeps the overlay on top. It then starts a five-second countdown and reports the ad as shown.
 */
package com.norvivia.tools.st;

import android.widget.LinearLayout;

import com.norvivia.tools.cache.StringTable;
import com.norvivia.tools.libs.util.log.Logger;

class ShowAdRunnable implements Runnable {
	final SplashAd owner;

	ShowAdRunnable(SplashAd owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A set skipShow flag swallows exactly one show and then clears itself.
		if (owner.skipShow) {
			owner.skipShow = false;
			return;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		owner.container.addView(owner.contentView, params);

		if (!owner.hideCloseButton) {
			owner.container.addView(owner.closeButton);
		}
		owner.overlayView.bringToFront();

		Logger.debug(StringTable.getShowLog());
		SplashAd.startCountdown(owner, 5000);

		owner.shown = true;
		if (owner.callback != null) {
			owner.callback.onShown();
		}
	}
}
