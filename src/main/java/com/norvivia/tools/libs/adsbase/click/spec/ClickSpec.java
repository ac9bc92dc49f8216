package com.norvivia.tools.libs.adsbase.click.spec;

import com.norvivia.tools.libs.adsbase.click.handler.JsonResponder;

import java.io.Serializable;

/**
 * The actions a bridge page may call, by name. It travels with the ad placement in the browser's
 * intent.
 */
public abstract class ClickSpec implements Serializable {

	/**
	 * @return the action's handler, or null for an action it does not know
	 */
	public abstract JsonResponder create(String action);
}
