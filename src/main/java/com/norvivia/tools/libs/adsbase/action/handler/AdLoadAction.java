/*
 * Wraps a single AdPlacement in an AdPlacementList and passes it to the controller's
 * handlePlacements, replying with a status JSON. No screen sizes are read. The placement carries
 * package name, channel, extend, padding, callback url, gravity and an optional AdExtra. Html and
 * request parameters are cached under the url first, and a LaunchTask holding the application
 * context is queued when the launch flag equals 1.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacementList;
import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.ParamJsonResponder;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;
import com.norvivia.tools.libs.adsbase.k.webcache.AsyncUrlCache;
import com.norvivia.tools.libs.adsbase.k.webcache.PageUrlCache;
import com.norvivia.tools.libs.adsbase.model.AdExtra;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.base.data.JsonUtils;

import org.json.JSONObject;

public final class AdLoadAction extends ParamJsonResponder {
	/**
	 * A null controller yields makeJson(3), but a missing url yields makeJson(2); any throwable
	 * leaves json null, so null is returned.
	 */
	@Override
	protected JSONObject createJsonFrom(ActionController controller, TaskRunner runner, JSONObject param) {
		JSONObject json = null;
		try {
			if (controller == null) {
				json = makeJson(3);
			} else {
				String url = JsonUtils.getString(param, "", null);
				if (url == null) {
					json = makeJson(2);
				} else {
					JSONObject ext     = JsonUtils.getJsonObject(param, "", null);
					String html           = JsonUtils.getString(ext, "", null);
					String requestParameters = JsonUtils.getString(ext, "", null);
					String channel = JsonUtils.getString(ext, "", null);
					String extend = JsonUtils.getString(ext, "", null);
					int padding  = JsonUtils.getInt(param, "", 0);
					JSONObject aligned = JsonUtils.getJsonObject(param, "", null);
					int gravity =0;
					// gravity stays 0 when the aligned object is absent.
					if (aligned != null) {
					 gravity = JsonUtils.getInt(aligned, "", 0);
					}
					String packagename = JsonUtils.getString(param, "", "");
					String callbackURL = JsonUtils.getString(param, "", null);
					int urlType   = JsonUtils.getInt(param, "", 0);
					JSONObject jsonExtend = JsonUtils.getJsonObject(param, "", null);
					int extendType = 0;
					String iconUrl = null;
					if (jsonExtend != null) {
						extendType = JsonUtils.getInt(jsonExtend, "", 0);
						iconUrl   = JsonUtils.getString(jsonExtend, "", null);
					}
					int launchFlag =  JsonUtils.getInt(param, "", 0);
					String title =  JsonUtils.getString(param, "", "");
					String description =  JsonUtils.getString(param, "", "");
					Context context = controller.getAppContext();
					// Cache errors are ignored, so the placement is still sent.
					try {
						if (html != null) {
							PageUrlCache.getInstance().deliver(url, html);
						}
						if (requestParameters != null) {
							AsyncUrlCache.getInstance().store(url, requestParameters);
						}
					} catch (Throwable t) {
						// ignore
					}
					AdPlacementList placements = new AdPlacementList();
					AdPlacement placement = new AdPlacement(controller.getLayout(), controller.getAdType());
					placement.setPackageName(packagename);
					placement.setChannel(channel);
					placement.setExtend(extend);
					placement.setPadding(padding);
					placement.setCallbackUrl(callbackURL);
					placement.setGravity(gravity);
					if (extendType != 0) {
						AdExtra extra = new AdExtra();
						extra.iconUrl = iconUrl;
						extra.extendType = extendType;
						placement.setCallback(extra);
					}
					// urlType 0 makes the url the placement; any other value stores it as a token.
					if (urlType == 0) {
						placement.setPlacement(url);
					} else {
						placement.setToken(url);
					}
					placements.addItem(placement);
					// Queued before handlePlacements, so the launch does not depend on the
					// controller's result.
					if (launchFlag == 1) {
						Runnable task = new LaunchTask(this, context, title, url, description);
						ThreadRunner.execute(task);
					}
					ResultCode code = controller.handlePlacements(placements);
					// Success gives 0, UnSupport gives 4 and everything else gives 3.
					switch (code) {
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
			}
		} catch (Throwable t) {
			// ignore
		}
		return json;
	}
}
