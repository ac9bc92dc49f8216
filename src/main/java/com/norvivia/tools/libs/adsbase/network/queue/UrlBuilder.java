package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;
import com.norvivia.tools.libs.adsbase.network.request.AdvertisingIds;
import com.norvivia.tools.libs.adsbase.network.request.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlBuilder {
    public static String buildRequestUrl(Context paramContext, AdPayload paramAdPayload, int paramInt) {
        String str2 = null;
        if ((paramAdPayload != null) && (paramAdPayload.isComplete())) {
            String str1;
            String str4;
            String str3;

            if (3 == paramAdPayload.getPriority()) {
                str1 = "5.3.1";
                str4 = AdvertisingIds.getPrimaryId();
                str3 = AdvertisingIds.getSecondaryId();
            } else {
                str1 = "511";
                str4 = paramAdPayload.getClickUrl();
                str3 = paramAdPayload.getSourceName();
            }

            if ((3 != paramAdPayload.getPriority()) && (24 != paramAdPayload.getPriority()) && (2 != paramAdPayload.getPriority())) {
                str2 = RequestUrlFactory.build(paramContext, paramAdPayload, paramInt);
            } else {
                JSONObject localJSONObject = null;
                try {
                    localJSONObject = new JSONObject(paramAdPayload.getImageUrl());
                    localJSONObject.put("", paramInt);
                } catch (JSONException localJSONException) {
                }

                if (localJSONObject != null) {
                    int i = paramAdPayload.getPriority();
                    str2 = RequestBuilder.buildRequest(paramContext, paramAdPayload.getAppId(), localJSONObject, i, str4, str3, 1, str1);
                }
            }
        }
        return str2;
    }
}
