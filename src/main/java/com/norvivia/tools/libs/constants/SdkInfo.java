package com.norvivia.tools.libs.constants;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * The encoded SDK version, decoded on every call.
 */
public class SdkInfo {

    public static String getVersion() {
        return Base64Encoder.decode("");
    }
}
