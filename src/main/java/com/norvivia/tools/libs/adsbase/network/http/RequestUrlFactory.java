package com.norvivia.tools.libs.adsbase.network.http;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.common.codec.ParamEncoder;
import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * Builds the ad server's GET URLs: a base followed by the given fields, comma-joined as RequestBuilder joins
 * its requests, in the callers' order.
 */
public class RequestUrlFactory {

    /**
     * The ad server's hidden base, then the app key, params, code and slot.
     */
    public static String buildUrl(Context context, String appKey, String params, int code, String slot) {
        return getBaseUrl() + appKey + "," + params + "," + code + "," + slot;
    }

    /**
     * A report for the payload: its app id is the base (as UrlBuilder's other branch uses it), then the event
     * type, the ad id and the source.
     */
    public static String build(Context context, AdPayload payload, int type) {
        return payload.getAppId() + type + "," + ParamEncoder.encode(payload.getClickUrl()) + ","
                + ParamEncoder.encode(payload.getSourceName());
    }

    public static String getKeyPart() {
        return Base64Encoder.decode("");
    }

    private static String getBaseUrl() {
        return Base64Encoder.decode("");
    }
}
