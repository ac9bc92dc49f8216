/*
 * Passes title, description, url and callback strings from the page parameter to the inherited
 * options object when it is a WebViewCallback, then replies with makeJson(0). A null options, or
 * one of another type, gives makeJson(4). The controller and runner arguments are not used. If
 * reading the strings or the callback throws, json stays null and null is returned.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.ParamJsonResponder;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;
import com.norvivia.tools.libs.adsbase.webview.callback.WebViewCallback;
import com.norvivia.tools.libs.base.data.JsonUtils;

import org.json.JSONObject;

public class WebViewCallbackAction extends ParamJsonResponder {

	@Override
	protected JSONObject createJsonFrom(ActionController controller, TaskRunner runner, JSONObject param) {
		JSONObject json = null;
		try {
			if (options == null) {
				json = makeJson(4);
			} else if (options instanceof WebViewCallback) {
				String title = JsonUtils.getString(param, "", null);
				String description = JsonUtils.getString(param, "", null);
				String urlString = JsonUtils.getString(param, "", null);
				String callback = JsonUtils.getString(param, "", null);
				((WebViewCallback) options).onCallback(title, description, urlString, callback);
				json = makeJson(0);
			} else {
				json = makeJson(4);
			}
		} catch (Throwable t) {
			// ignore
		}
		return json;
	}

}
