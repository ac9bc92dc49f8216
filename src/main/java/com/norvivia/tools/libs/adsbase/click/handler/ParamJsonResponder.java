/*
 * Turns the two entry points into one: createJsonFrom always gets the call, with the page's
 * parameters when the bridge passes them through respond.
 */
package com.norvivia.tools.libs.adsbase.click.handler;

import org.json.JSONObject;

/**
 * A bridge action that reads the page's parameters.
 */
public abstract class ParamJsonResponder extends JsonResponder {
	protected Object options;

	protected abstract JSONObject createJsonFrom(ActionController controller, TaskRunner runner, JSONObject param);

	@Override
	protected JSONObject createJson(ActionController controller, TaskRunner runner) {
		// The call without parameters passes null, so subclasses must accept a null param.
		return createJsonFrom(controller, runner, null);
	}

	@Override
	public JSONObject respond(ActionController controller, TaskRunner runner, JSONObject param) {
		// Passes the param on as it is, which may also be null.
		return createJsonFrom(controller, runner, param);
	}
}
