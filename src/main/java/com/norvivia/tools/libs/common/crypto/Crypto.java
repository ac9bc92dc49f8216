package com.norvivia.tools.libs.common.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A deterministic symmetric cipher (AES under the MD5 of the key), so the same text and key always give the
 * same result and stored values can be looked up by their encrypted form. The String forms carry the cipher
 * bytes as Base64; each returns null on failure.
 */
public class Crypto {

	public static String encrypt(String data, String key) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key.getBytes("UTF-8")).doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	public static String decrypt(String data, String key) {
		try {
			return new String(decrypt(Base64.decode(data, Base64.NO_WRAP), key.getBytes("UTF-8")), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key), "AES"));
		return cipher;
	}
}
