/*
 * Checks whether a package is installed by asking PackageManager for its info with no flags; any
 * exception counts as not installed.
 */
package com.norvivia.tools.libs.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageUtils {

	public static boolean isInstalled(Context context, String packageName) {
		return getPackageInfo(context, packageName) != null;
	}

	/**
	 * Null when the package is not installed.
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return null;
		}
	}
}
