/*
 * Turns a stored ad payload back into text. It decodes the Base64 input, decrypts it with a key
 * bound to the ad unit and this device, unzips the result and reads it as a string.
 */
package com.norvivia.tools.cache;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;
import com.norvivia.tools.libs.common.codec.Base64Encoder;
import com.norvivia.tools.libs.common.crypto.Crypto;
import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.common.codec.ZipUtils;
import com.norvivia.tools.libs.adsbase.deviceid.DeviceIdManager;

public class Encryptor {

	public static String decryptPayload(Context context,String payload,String adUnit) {
		String result = "";
		try {
			// The key is the MD5 of adUnit, the device id and a key part from RequestUrlFactory. A
			// payload therefore decrypts only for the same ad unit on the same device.
			String key = FileUtils.md5(adUnit + DeviceIdManager.getDeviceId(context) + RequestUrlFactory.getKeyPart());
			byte[] keyBytes = key.getBytes();
			byte[] rawbuf = Crypto.decrypt(Base64Encoder
					.decode(payload.getBytes()), keyBytes);
			byte[] zipbuf = ZipUtils.unzip(rawbuf);
			result = new String(zipbuf);
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;

	}

}
