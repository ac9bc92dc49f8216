package com.norvivia.tools.libs.common.device;

import android.content.Context;
import android.net.wifi.WifiManager;

public class DeviceUtils {

	/**
	 * The Wi-Fi MAC address. Where it cannot be read (null, or the fixed 02:00:00:00:00:00 that Android 6+
	 * reports to apps) this gives the all-zero address, which the device id replaces by a random id.
	 */
	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		String mac = wifi.getConnectionInfo().getMacAddress();
		return mac == null || mac.equals("02:00:00:00:00:00") ? "00:00:00:00:00:00" : mac;
	}
}
