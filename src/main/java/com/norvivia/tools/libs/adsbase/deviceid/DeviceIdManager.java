/*
 * Returns the process-wide device id, asking DeviceIdProvider to create and store one when none is
 * cached; the class-wide lock keeps concurrent first callers from both creating an id.
 */
package com.norvivia.tools.libs.adsbase.deviceid;

import android.content.Context;
import android.text.TextUtils;

public class DeviceIdManager {
	private static long startTime;
	public static synchronized String getDeviceId(Context context) {
		String deviceId = null;
		try {
			deviceId = DeviceIdProvider.getInstance().getDeviceId();
			// Null and empty both count as not yet created, so an empty result from createDeviceId
			// is tried again on the next call.
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = DeviceIdProvider.getInstance().createDeviceId(context,startTime);
				DeviceIdProvider.getInstance().setDeviceId(deviceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceId;
	}
}
