/*
 * Click handler that dismisses the owning splash ad when the tapped view is its close button,
 * printing any exception.
 */
package com.norvivia.tools.st;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final SplashAd owner;

	CloseClickListener(SplashAd owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		try {
			if (view == owner.closeButton) {
				owner.dismiss();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
