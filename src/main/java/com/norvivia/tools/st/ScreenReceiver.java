/*
 * Pauses the manager when the screen turns off.
 */
package com.norvivia.tools.st;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pauses loading while the screen is off.
 */
class ScreenReceiver extends BroadcastReceiver {
	final SpotManager mgr;

	ScreenReceiver(SpotManager mgr) {
		this.mgr = mgr;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other received action, such as screen-on, passes false and resumes it.
		mgr.setPaused(Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
	}
}
