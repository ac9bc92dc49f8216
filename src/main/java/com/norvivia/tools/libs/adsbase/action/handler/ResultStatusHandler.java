/*
 * Answers the page with a status JSON based on the result of the controller's execute call.
 * Success gives 0 and UnSupport gives 4, while any other code or a null controller gives 3. If a
 * throwable escapes, json is left unset and the method returns null.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.JsonResponder;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;

import org.json.JSONObject;

/**
 * A handler who will response the Ad status to webpage.
 */
public final class ResultStatusHandler extends JsonResponder {

	@Override
	protected JSONObject createJson(ActionController controller, TaskRunner runner) {
		JSONObject json = null;
		try {
			if (controller == null) {
				json = makeJson(3);
			} else {
				switch (controller.execute()) {
				case Success:
					json = makeJson(0);
					break;
				case UnSupport:
					json = makeJson(4);
					break;
				default:
					json = makeJson(3);
					break;
				}
			}
		} catch (Throwable t) {
			// ignore
		}
		return json;
	}

}
