/*
 * Asks the PackageManager for a component's info with no flags. A NameNotFoundException, which the
 * lookup throws for an undeclared component, becomes false. The name is built from the context's
 * package and the class, so only this app's components are checked.
 */
package com.norvivia.tools.libs.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app's manifest declares a component.
 */
public class ComponentUtils {

	public static boolean hasReceiver(Context context, Class<?> cls) {
		try {
			return context.getPackageManager().getReceiverInfo(new ComponentName(context, cls), 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean hasService(Context context, Class<?> cls) {
		try {
			return context.getPackageManager().getServiceInfo(new ComponentName(context, cls), 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean hasActivity(Context context, Class<?> cls) {
		try {
			return context.getPackageManager().getActivityInfo(new ComponentName(context, cls), 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
