package com.umeng.socialize.bean;

import com.umeng.socialize.sso.t;

/**
 * Stand-in for the share SDK's SSO handler registry (bean.ax), which finds the handler waiting
 * for an activity result. Sign-in through the host apps is not stood in for, so no handler ever
 * waits and a(requestCode) finds none.
 */
public class ax {
	private static final ax INSTANCE = new ax();

	public static ax b() {
		return INSTANCE;
	}

	public t a(int requestCode) {
		return null;
	}
}
