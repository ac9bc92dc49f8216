package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.p;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the share SDK's WeChat handler base (weixin.a.a_2), with what its sign-in tasks e
 * and f use: the sign-in listener T, the friends' circle flag k, and a(String) and h(String),
 * which read the sign-in server's JSON reply into a Bundle or a Map (empty when it is not JSON).
 */
public class a_2 {
	public interface Listener {
		void a(Bundle values, p target);
	}

	public Listener T;
	protected boolean k;

	public Bundle a(String json) {
		Bundle values = new Bundle();
		for (Map.Entry<String, Object> entry : h(json).entrySet()) {
			values.putString(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return values;
	}

	public Map<String, Object> h(String json) {
		Map<String, Object> values = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(json);
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				values.put(key, object.get(key));
			}
		}
		catch (JSONException e) {
		}
		return values;
	}
}
