package com.norvivia.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's receiver, which ComponentChecker requires in the manifest. No broadcast is sent to it
 * here.
 */
public class AdReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
