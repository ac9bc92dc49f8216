/*
 * Holds the app-specific JPush message permission name as a constant.
 */
package com.seltavan.wanbei;

public final class JPushPermission {

	public static final String messagePermission = "com.seltavan.wanbei.permission.JPUSH_MESSAGE";
	
}
