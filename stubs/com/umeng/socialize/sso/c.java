package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the share SDK's QQ SSO handler (sso.c). The app id and key are not checked.
 */
public class c extends t {
	public c(Activity activity, String appId, String appKey) {
	}
}
