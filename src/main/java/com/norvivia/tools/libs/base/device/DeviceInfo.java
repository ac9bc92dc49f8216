package com.norvivia.tools.libs.base.device;

import android.content.Context;
import android.os.Process;

import com.norvivia.tools.libs.util.device.ScreenInfo;
import com.norvivia.tools.libs.utils.codec.Base64Encoder;

public class DeviceInfo {
	private final ScreenInfo screen;

	private DeviceInfo(Context context) {
		screen = ScreenInfo.from(context);
	}

	public static DeviceInfo getInstance(Context context) {
		return new DeviceInfo(context);
	}

	public int getDpWidth() {
		return (int) (screen.getWidth() / screen.getDensity());
	}

	public int getScreenWidth() {
		return screen.getWidth();
	}

	public int getScreenHeight() {
		return screen.getHeight();
	}

	public static String getWeChatAppId(Context context) {
		return Base64Encoder.decode("");
	}

	/**
	 * True when the app runs for a secondary user of the device: Android gives each user a range of 100000
	 * uids, and the first user's range starts at 0.
	 */
	public static boolean isSecondary() {
		return Process.myUid() / 100000 != 0;
	}
}
