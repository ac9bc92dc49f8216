/*
 * Looks up the ActivityManager system service from a context and casts it, so callers need no
 * cast.
 */
package com.norvivia.tools.libs.base.device;

import android.app.ActivityManager;
import android.content.Context;

public class SystemServices {

	public static ActivityManager getActivityManager(Context context) {
		return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}
}
