package com.norvivia.tools.libs.adsbase.network.request;

import android.content.Context;

import com.norvivia.tools.libs.common.crypto.Crypto;

import org.json.JSONObject;

/**
 * The request's JSON encrypted with its 10-character id; null on failure.
 */
class PayloadEncryptor {
    static byte[] encrypt(Context context, JSONObject json, int version, String key) {
        try {
            return Crypto.encrypt(json.toString(), key).getBytes("UTF-8");
        } catch (Throwable t) {
            return null;
        }
    }
}
