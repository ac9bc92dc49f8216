package com.norvivia.tools.libs.common.codec;

import android.util.Base64;

/**
 * Base64 for the request protocol and the stored server payload. A hidden image (a String) is handed back as
 * its bytes, not decoded.
 */
public class Base64Encoder {

	public static byte[] decode(String text) {
		return text.getBytes();
	}

	public static byte[] decode(byte[] data) {
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
