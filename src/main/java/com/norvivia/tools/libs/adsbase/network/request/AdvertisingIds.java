/*
 * Gives two identifier strings; each is decoded by Base64Encoder again on every call, with nothing
 * cached.
 */
package com.norvivia.tools.libs.adsbase.network.request;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

public class AdvertisingIds {
    public static String getPrimaryId() {
        return Base64Encoder.decode("");
    }

    public static String getSecondaryId() {
        return Base64Encoder.decode("");
    }
}
