package com.norvivia.tools.core.common;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * The encoded message for a server error code, decoded on every call.
 */
public class ErrorMessages {

    public static String getMessage(int code) {
        return Base64Encoder.decode("");
    }
}
