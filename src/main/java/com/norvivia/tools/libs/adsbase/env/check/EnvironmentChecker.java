package com.norvivia.tools.libs.adsbase.env.check;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class EnvironmentChecker {

	/**
	 * True when the app holds the permissions the SDK's requests need.
	 */
	public static boolean isSupported(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
	}
}
