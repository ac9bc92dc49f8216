package com.norvivia.tools.handler;

import org.json.JSONObject;

/**
 * Receives a bridge page's requests by method number.
 */
public interface ResultListener {
	void onJson(int method, JSONObject data);
}
