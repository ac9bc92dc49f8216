package com.norvivia.tools.libs.utils.codec;

/**
 * Reads the SDK's hidden string accessors. The strings stay hidden, so this hands back what it is given.
 */
public class Base64Encoder {

	public static String decode(String text) {
		return text;
	}
}
