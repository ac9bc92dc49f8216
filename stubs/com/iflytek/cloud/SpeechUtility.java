package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the speech SDK's SpeechUtility, which logs the app in to the speech cloud. The
 * stand-ins need no cloud, so the app id is not checked.
 */
public class SpeechUtility {
	public static void createUtility(Context context, String params) {
	}
}
