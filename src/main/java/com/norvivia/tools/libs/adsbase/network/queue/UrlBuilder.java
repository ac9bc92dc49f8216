/*
 * Builds the request URL for a payload and a type, and returns null when the payload is missing or
 * incomplete. Priorities 2, 3 and 24 use RequestBuilder with a JSON body parsed from the payload's
 * image URL field plus the type. Every other priority is handled by RequestUrlFactory.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;
import com.norvivia.tools.libs.adsbase.network.request.AdvertisingIds;
import com.norvivia.tools.libs.adsbase.network.request.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlBuilder {
    public static String buildRequestUrl(Context context, AdPayload payload, int type) {
        String url = null;
        if ((payload != null) && (payload.isComplete())) {
            String sdkVersion;
            String id;
            String source;

            // Priority 3 takes its id and source from AdvertisingIds; every other priority takes
            // them from the payload's click URL and source name, each with its own version string.
            if (3 == payload.getPriority()) {
                sdkVersion = "5.3.1";
                id = AdvertisingIds.getPrimaryId();
                source = AdvertisingIds.getSecondaryId();
            } else {
                sdkVersion = "511";
                id = payload.getClickUrl();
                source = payload.getSourceName();
            }

            if ((3 != payload.getPriority()) && (24 != payload.getPriority()) && (2 != payload.getPriority())) {
                url = RequestUrlFactory.build(context, payload, type);
            } else {
                JSONObject json = null;
                try {
                    // If the field is not valid JSON, json stays null and the method returns null.
                    // If only the put fails, the request is built without the type.
                    json = new JSONObject(payload.getImageUrl());
                    json.put("", type);
                } catch (JSONException e) {
                }

                if (json != null) {
                    url = RequestBuilder.buildRequest(context, payload.getAppId(), json, payload.getPriority(), id, source, 1, sdkVersion);
                }
            }
        }
        return url;
    }
}
