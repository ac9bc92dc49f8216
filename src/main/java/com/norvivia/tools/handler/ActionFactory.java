/*
 * Maps a bridge action name to a fresh handler instance by comparing it with the simple class
 * names in a fixed list. An unknown name or a failed instantiation gives null, and the caller then
 * treats the action as unknown.
 */
package com.norvivia.tools.handler;

import com.norvivia.tools.libs.adsbase.action.handler.ActivityAdLoadAction;
import com.norvivia.tools.libs.adsbase.action.handler.AdLayoutRequestAction;
import com.norvivia.tools.libs.adsbase.action.handler.AdLoadAction;
import com.norvivia.tools.libs.adsbase.action.handler.ReadyCheckHandler;
import com.norvivia.tools.libs.adsbase.action.handler.ResultStatusHandler;
import com.norvivia.tools.libs.adsbase.action.handler.WebViewCallbackAction;
import com.norvivia.tools.libs.adsbase.click.handler.JsonResponder;
import com.norvivia.tools.libs.adsbase.click.spec.ClickSpec;

/**
 * Dispatches the bridge's actions to their handlers; an action is named by its handler's class.
 */
public class ActionFactory extends ClickSpec {
	/**
	 * The only actions a page can reach. To add one, put its class here; it must extend
	 * JsonResponder and have a public no-argument constructor.
	 */
	private static final Class[] ACTIONS = { AdLoadAction.class, AdLayoutRequestAction.class,
			ActivityAdLoadAction.class, ReadyCheckHandler.class, ResultStatusHandler.class,
			WebViewCallbackAction.class };

	@Override
	public JsonResponder create(String action) {
		try {
			for (Class type : ACTIONS) {
				// The match is exact and case-sensitive: "AdLoadAction" matches, "adLoadAction"
				// does not.
				if (type.getSimpleName().equals(action)) {
					// Each call builds a new handler, so handlers hold no state between calls.
					return (JsonResponder) type.newInstance();
				}
			}
		} catch (Throwable t) {
		}
		// Reached when no class matches, or when instantiation or the cast throws.
		return null;
	}
}
