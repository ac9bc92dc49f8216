/*
 * Dispatches a click to the owner's tip handler, close animation or action handler depending on
 * the view; other views are ignored.
 */
package com.norvivia.tools.adview;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final BackstageAd owner;

	ButtonClickListener(BackstageAd backstageAd) {
		owner = backstageAd;
	}

	public void onClick(View v) {
		// Compared by identity with the owner's own view fields before falling back to the id
		// check.
		if (v == owner.imageView) {
			owner.handleTipClick();
		} else if (v == owner.closeButton) {
			owner.closeWithAnimation();
		} else if (v.getId() == 10004) {
			owner.onAction();
		}
	}
}
