package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the share SDK's QQ zone SSO handler (sso.j); d(String) takes the link to share.
 * The app id and key are not checked.
 */
public class j extends t {
	public j(Activity activity, String appId, String appKey) {
	}

	public void d(String targetUrl) {
	}
}
