package com.norvivia.tools.cache;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * The encoded app key, decoded on every call.
 */
public class AppInfo {

    public static String getAppKey() {
        return Base64Encoder.decode("");
    }
}
