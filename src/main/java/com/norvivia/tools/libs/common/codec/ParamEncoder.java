/*
 * Hands each parameter value to StringUtils.sanitize and returns its result.
 */
package com.norvivia.tools.libs.common.codec;

import com.norvivia.tools.libs.util.text.StringUtils;

public class ParamEncoder {

	public static String encode(String text) {
		return StringUtils.sanitize(text);
	}
}
