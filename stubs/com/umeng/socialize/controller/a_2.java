package com.umeng.socialize.controller;

/**
 * Stand-in for the share SDK's service factory (controller.a_2): a share service for a descriptor.
 */
public class a_2 {
	public static UMSocialService a(String descriptor) {
		return new UMSocialService();
	}
}
