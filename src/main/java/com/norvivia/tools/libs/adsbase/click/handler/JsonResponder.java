package com.norvivia.tools.libs.adsbase.click.handler;

import org.json.JSONObject;

/**
 * A bridge action: its answer to the page is a JSON object holding a result code.
 */
public abstract class JsonResponder {

	protected abstract JSONObject createJson(ActionController controller, TaskRunner runner);

	/**
	 * The entry the bridge calls; an action without parameters ignores the page's.
	 */
	public JSONObject respond(ActionController controller, TaskRunner runner, JSONObject param) {
		return createJson(controller, runner);
	}

	protected JSONObject makeJson(int code) {
		JSONObject json = new JSONObject();
		try {
			json.put("", code);
		} catch (Throwable t) {
		}
		return json;
	}
}
