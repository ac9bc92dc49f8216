/*
 * Reduces the active connection to one code, which isAvailable compares with -1. Also opens the
 * system wireless settings.
 */
package com.norvivia.tools.libs.base.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkUtils {
	public static boolean isAvailable(Context context) {
		return checkConnected(context) != -1;
	}

	/**
	 * -1 when no network is connected, 100 on Wi-Fi, otherwise the mobile network's subtype.
	 */
	public static int checkConnected(Context context) {
		// Only the single active network is consulted, and one that is still connecting counts as
		// none.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return -1;
		}
		// Any connected type other than Wi-Fi falls through to getSubtype, so isAvailable is true
		// for every connected network.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 100 : info.getSubtype();
	}

	public static void openSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
