/*
 * Wraps org.json's opt methods so each read first checks for a null container and otherwise falls
 * back to the caller's default. The get-named methods only forward to the opt-named ones, so both
 * spellings behave alike.
 */
package com.norvivia.tools.libs.base.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe JSON reads: a null object, a missing key or a value of the wrong type gives the default.
 */
public class JsonUtils {

	/**
	 * Null for null, empty or malformed text.
	 */
	public static JSONObject parse(String text) {
		try {
			// Empty text is turned away before parsing; malformed text throws inside the
			// constructor and is caught below.
			return text == null || text.length() == 0 ? null : new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}

	public static int optInt(JSONObject json, String key, int def) {
		// org.json's optInt also coerces numeric strings, so "12" gives 12, while "abc" gives def.
		return json == null ? def : json.optInt(key, def);
	}

	public static double getDouble(JSONObject json, String key, double def) {
		return json == null ? def : json.optDouble(key, def);
	}

	public static String optString(JSONObject json, String key, String def) {
		// The isNull check makes an explicit JSON null give def; without it, optString would
		// return the text "null".
		return json == null || json.isNull(key) ? def : json.optString(key, def);
	}

	public static JSONArray optJSONArray(JSONObject json, String key, JSONArray def) {
		JSONArray value = json == null ? null : json.optJSONArray(key);
		// A key holding something other than an array also gives def, because optJSONArray returns
		// null for it.
		return value == null ? def : value;
	}

	public static JSONObject optJSONObject(JSONObject json, String key, JSONObject def) {
		JSONObject value = json == null ? null : json.optJSONObject(key);
		return value == null ? def : value;
	}

	public static JSONObject optJSONObject(JSONArray array, int index, JSONObject def) {
		// An index outside the array, or an element that is not an object, gives def.
		JSONObject value = array == null ? null : array.optJSONObject(index);
		return value == null ? def : value;
	}

	public static String getString(JSONObject json, String key, String def) {
		return optString(json, key, def);
	}

	public static int getInt(JSONObject json, String key, int def) {
		return optInt(json, key, def);
	}

	public static JSONObject getJsonObject(JSONObject json, String key, JSONObject def) {
		return optJSONObject(json, key, def);
	}
}
