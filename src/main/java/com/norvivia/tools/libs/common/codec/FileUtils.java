package com.norvivia.tools.libs.common.codec;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {

	/**
	 * Lower-case hex MD5 of the text's UTF-8 bytes.
	 */
	public static String md5(String text) {
		try {
			return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	public static String toFileName(String text) {
		return md5(text);
	}

	public static String hash(String text) {
		return md5(text);
	}

	public static String hashName(String text) {
		return md5(text);
	}

	public static String digest(String text) {
		return md5(text);
	}

	/**
	 * True when the MD5 of the file's content equals the given hex (case ignored).
	 */
	public static boolean checkMd5(File file, String md5) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buf = new byte[4096];
			int size;
			while ((size = in.read(buf)) != -1) {
				digest.update(buf, 0, size);
			}
			return toHex(digest.digest()).equalsIgnoreCase(md5);
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean checkHash(File file, String md5) {
		return checkMd5(file, md5);
	}

	/**
	 * The last path segment of the url.
	 */
	public static String getFileName(String url) {
		return Uri.parse(url).getLastPathSegment();
	}

	/**
	 * Deletes a file, or a directory with everything in it.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
