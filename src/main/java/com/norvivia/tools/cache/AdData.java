/*
 * Holds the shared fields of an ad and builds its JSON details lazily. loadJsonData decrypts and
 * parses the payload named by cacheName, keyed by adUnit, on the first call and keeps the result
 * in jsonData. setJsonData can supply that object directly instead.
 */
package com.norvivia.tools.cache;

import android.content.Context;

import com.norvivia.tools.libs.base.data.JsonUtils;
import com.norvivia.tools.libs.util.text.StringUtils;

import org.json.JSONObject;

/**
 * Base class for ads that contains common attributes and helper functions.
 */
public abstract class AdData {

	public String adTitle;

	public String adImage;

	public String adLink;

	public String adUnit;

	public String adType;

	public String adName;

	public String cacheName;

	public String adSource;

	public String adFormat;

	public String adSign;

	public int adCount;

	public int priority = 0;

	public int maxAge = -1;

	
	protected JSONObject jsonData;

	public JSONObject loadJsonData(Context context) {
		// After the first successful parse, jsonData is reused and later calls skip decryption. If
		// cacheName or adUnit is empty, nothing is parsed and null comes back until setJsonData
		// supplies an object.
		if (jsonData == null) {
			if (!StringUtils.isEmpty(cacheName) && !StringUtils.isEmpty(adUnit)) {
				jsonData = JsonUtils
						.parse(Encryptor.decryptPayload(context,cacheName, adUnit));
			}
		}
		return jsonData;
	}

	public void setJsonData(JSONObject jsonData) {
		// A null argument is ignored, so this setter cannot clear a stored object.
		if (jsonData != null) {
			this.jsonData = jsonData;
		}
	}
}
