package com.umeng.socialize.weixin.controller;

import android.app.Activity;

import com.umeng.socialize.weixin.a.a_2;

/**
 * Stand-in for the share SDK's WeChat handler: setToCircle(true) makes it the friends' circle's.
 * The WeChat app is stood in for by the share panel, so addToSocialSDK has nothing to add; the
 * app id and secret are not checked.
 */
public class UMWXHandler extends a_2 {
	public UMWXHandler(Activity activity, String appId, String appSecret) {
	}

	public void addToSocialSDK() {
	}

	public void setToCircle(boolean toCircle) {
		k = toCircle;
	}
}
