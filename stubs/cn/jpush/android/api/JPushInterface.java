package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's JPushInterface. There is no push server, so the app is never
 * registered for push and has no registration id; the app key is not checked.
 */
public class JPushInterface {
	public static void init(Context context) {
	}

	public static String getRegistrationID(Context context) {
		return "";
	}
}
