package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the share SDK's SSO sign-in handler base (sso.t). Sign-in through the host apps
 * is not stood in for: i() adds nothing and no sign-in result ever comes to a(...).
 */
public abstract class t {
	public void i() {
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
