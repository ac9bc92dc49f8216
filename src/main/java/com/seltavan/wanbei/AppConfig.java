/*
 * Build constants: type, debug flag, suffix, version code and name, and distribution channel.
 */
package com.seltavan.wanbei;

public final class AppConfig {

	public static final String buildType = "release";

	/**
	 * parseBoolean yields true here; since it is computed by a call, the value is not inlined as a
	 * compile-time constant.
	 */
	public static final boolean debugEnabled = Boolean.parseBoolean("true");

	public static final String appSuffix = "";

	public static final int versionCode = 5;

	public static final String versionName = "1.5.1";

	public static final String channel = "tencent";

}
