package com.norvivia.tools.libs.adsbase.network.request;

import android.content.Context;

import org.json.JSONObject;

/**
 * The JSON a request carries. The device and SDK fields it would add go under keys the SDK hides,
 * so the caller's JSON is sent as it is.
 */
class PayloadFactory {
    static JSONObject create(Context context, JSONObject json, int priority, int flags, String version) {
        return json != null ? json : new JSONObject();
    }
}
