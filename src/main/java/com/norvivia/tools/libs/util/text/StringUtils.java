package com.norvivia.tools.libs.util.text;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

import java.net.URLEncoder;

public class StringUtils {

	/**
	 * True for null or "" (no trim).
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * The trimmed text, or null for null or blank text.
	 */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();
		return text.length() == 0 ? null : text;
	}

	/**
	 * The text URL-encoded so that it can end a comma-joined request string; "" for null.
	 */
	public static String sanitize(String text) {
		try {
			return text == null ? "" : URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static String urlPrefix() {
		return Base64Encoder.decode("");
	}

	public static String getUrlPrefix() {
		return Base64Encoder.decode("");
	}
}
