/*
 * Packs an ad and an event into an AdPayload and passes it to AdRequester.reportStatus for
 * scheduling. The ad unit becomes the app id, the action becomes the click URL, and details travel
 * as a JSON string in the image URL field.
 */
package com.norvivia.tools.cache;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;

import org.json.JSONObject;

public class AdReporter {

	public static void reportEvent(Context ctx, AdData adData, String action,
			int priority, JSONObject details) {
		if (adData != null) {
			try {
				AdPayload payload = new AdPayload();
				payload.setAppId(adData.adUnit);
				payload.setClickUrl(action);
				payload.setSourceName(adData.adType);
				payload.setExtras(adData.loadJsonData(ctx));
				// A null details throws here. The catch below swallows it, so no report is sent.
				payload.setImageUrl(details.toString());
				payload.setPriority(2);
				AdRequester.reportStatus(ctx, payload, priority);
			} catch (Throwable tr) {
				tr.printStackTrace();
			}
		}
	}

}
