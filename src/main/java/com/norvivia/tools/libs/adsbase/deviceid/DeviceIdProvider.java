/*
 * Keeps one device id for the process behind a lazily built singleton. createDeviceId takes the
 * MAC address reported by DeviceUtils and replaces an all-zero address with random hex.
 * setDeviceId and getDeviceId store and read the cached value under the instance lock.
 */
package com.norvivia.tools.libs.adsbase.deviceid;

import android.content.Context;

import com.norvivia.tools.libs.common.device.DeviceUtils;

import java.util.UUID;

class DeviceIdProvider {
	private long startTime;
	private String deviceId = null;

	private static DeviceIdProvider instance = null;

	private DeviceIdProvider() {
	}

	static DeviceIdProvider getInstance() {
		if (instance == null) {
			synchronized (DeviceIdProvider.class) {
				if (instance == null) {
					instance = new DeviceIdProvider();
				}
			}
		}
		return instance;
	}

	synchronized String createDeviceId(Context context,long startTime) {
		String deviceId = DeviceUtils.getMacAddress(context);

		boolean isZeroMac = false;
		String zeroMac = ("00" + ":" + "00:" + "00" + ":" + "00" + ":" + "00" + ":" + "00").trim();
		if (zeroMac.equals(deviceId)) {
			isZeroMac = true;
		}
		// an all-zero MAC is replaced by a random 16-character id
		if (isZeroMac) {
			// A UUID without dashes is 32 hex characters, so substring(16) keeps its last 16.
			deviceId = UUID.randomUUID().toString().replaceAll("-", "").substring(16);
		}
		this.startTime = System.currentTimeMillis() - startTime;
		return deviceId;
	}

	synchronized void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}

	synchronized String getDeviceId(){
		return deviceId;
	}
}
