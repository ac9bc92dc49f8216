package com.norvivia.tools.libs.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A persistent key-value store whose entries expire: each value is kept in SharedPreferences behind the
 * time it expires at ("-1:" for never).
 */
public class CacheStore {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(CacheStore.class.getName(), Context.MODE_PRIVATE);
	}

	/**
	 * The value stored under key, or def when there is none or it has expired.
	 */
	public static String get(Context context, String key, String def) {
		String entry = prefs(context).getString(key, null);
		if (entry == null) {
			return def;
		}
		int sep = entry.indexOf(':');
		long expireAt = Long.parseLong(entry.substring(0, sep));
		if (expireAt >= 0 && expireAt <= System.currentTimeMillis()) {
			prefs(context).edit().remove(key).commit();
			return def;
		}
		return entry.substring(sep + 1);
	}

	/**
	 * Stores value under key for ttlMs milliseconds; a negative TTL (-1) keeps it for good.
	 */
	public static boolean put(Context context, String key, String value, long ttlMs) {
		long expireAt = ttlMs < 0 ? -1 : System.currentTimeMillis() + ttlMs;
		return prefs(context).edit().putString(key, expireAt + ":" + value).commit();
	}

	public static String getString(Context context, String key) {
		return get(context, key, null);
	}

	public static void putString(Context context, String key, String value, long ttlMs) {
		put(context, key, value, ttlMs);
	}
}
