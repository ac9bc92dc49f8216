package com.norvivia.tools.core.common;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * The encoded names of the spot ad's stores, decoded on every call.
 */
public class SpotConfig {

    public static String getDefaultPrefsName() {
        return Base64Encoder.decode("");
    }

    public static String getSecondaryPrefsName() {
        return Base64Encoder.decode("");
    }

    public static String getCacheTag() {
        return Base64Encoder.decode("");
    }
}
