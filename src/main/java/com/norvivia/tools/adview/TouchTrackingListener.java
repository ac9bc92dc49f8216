/*
 * Records where each press and release lands as "x,y" strings in the owner's params map, storing
 * both screen-relative raw coordinates and view-relative ones. Returning false leaves the event
 * unconsumed, so the view's other handlers such as click listeners still receive it.
 */
package com.norvivia.tools.adview;

import android.view.MotionEvent;
import android.view.View;

 class TouchTrackingListener implements View.OnTouchListener {
	final BackstageAd owner;

	TouchTrackingListener(BackstageAd backstageAd) {
		owner = backstageAd;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Float concatenation gives, for a raw press at 120 and 300, the string "120.0,300.0".
			owner.params.put("", event.getRawX()
					+ "," + event.getRawY());
			owner.params.put("", event.getX()
					+ "," + event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.params.put("uprawxy", event.getRawX() + "," + event.getRawY());
			owner.params.put("", event.getX() + "," + event.getY());
		}
		return false;
	}

}
