/*
 * Builds strings of a given length from lowercase letters and digits, with each character picked
 * by one shared Random.
 */
package com.norvivia.tools.libs.util.codec;

import java.util.Random;

public class RandomUtils {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random random = new Random();

	/**
	 * n random characters from [a-z0-9].
	 */
	public static String randomString(int n) {
		// An n of 0 yields ""; a negative n makes the StringBuilder constructor throw.
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
