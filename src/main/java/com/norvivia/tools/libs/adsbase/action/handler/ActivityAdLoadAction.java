/*
 * Turns a page request parameter into an AdRatioPlacement and passes it to the controller's
 * launchExtended, answering with a status JSON built by makeJson. It needs a controller with a
 * live Activity and a non-null url, and it takes screen width, height and density from ScreenInfo
 * to work out default maximum sizes. Any html and request-parameter strings from the nested ext
 * object are put into PageUrlCache and AsyncUrlCache under the url before the placement is handed
 * over. When the launch flag equals 1, an ActivityLaunchTask is queued before the controller call.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import android.app.Activity;

import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.adconfig.AdRatioPlacement;
import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.ParamJsonResponder;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;
import com.norvivia.tools.libs.adsbase.k.webcache.AsyncUrlCache;
import com.norvivia.tools.libs.adsbase.k.webcache.PageUrlCache;
import com.norvivia.tools.libs.adsbase.model.AdExtra;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.util.device.ScreenInfo;
import com.norvivia.tools.libs.base.data.JsonUtils;

import org.json.JSONObject;

/**
 * Who will request to handle the Ad for the parameter parsed by visitor.
 */
public final class ActivityAdLoadAction extends ParamJsonResponder {

	/**
	 * Returns makeJson(3) when the controller, its activity or the url is missing; if anything
	 * throws, the outer catch swallows it and the method returns null because json was never set.
	 */
	@Override
	protected JSONObject createJsonFrom(ActionController controller, TaskRunner runner, JSONObject param) {
		JSONObject json = null;
		try {
			if (controller == null) {
				json = makeJson(3);
			} else {
				final Activity activity = controller.getActivity();
				if (activity == null) {
					json = makeJson(3);
				} else {
					int gw = ScreenInfo.getInstance(activity).getWidth();
					int gh = ScreenInfo.getInstance(activity).getHeight();
					float gdp = ScreenInfo.getInstance(activity).getDensity();
					// get url
					String url = JsonUtils.getString(param, "", null);
					if (url == null) {
						json = makeJson(3);
					} else {
						JSONObject ext = JsonUtils.getJsonObject(param, "", null);
						String html = JsonUtils.getString(ext, "", null);
						String requestParameters = JsonUtils.getString(ext, "", null);
						String channel = JsonUtils.getString(ext, "", null);
						String extend = JsonUtils.getString(ext, "", null);
						// get padding
						int padding = JsonUtils.getInt(param, "", 0);
						// 获取做ad位置
						JSONObject rect = JsonUtils.getJsonObject(param, "", null);
						// 获取做ad位置宽、高
						int width = JsonUtils.getInt(rect, "", -9999);
						int height = JsonUtils.getInt(rect, "", -9999);
						// default max size derived from the screen size
						int aw = width > 0 ? (int) (gw - width - (20 * gdp)) : (int) (gw - (40 * gdp));
						int ah = height > 0 ? (int) (gh - height - (20 * gdp)) : (int) (gh - (40 * gdp));
						int maxWidth = JsonUtils.getInt(rect, "", aw);
						int maxHeight = JsonUtils.getInt(rect, "", ah);
						// 设置对齐方式
						int gravity = JsonUtils.getInt(rect, "", 0);
						// 设置是否居中对齐,true为居中对齐，false为左右对齐
						int center = JsonUtils.getInt(rect, "", 1);
						// center falls back to 1 when absent, which leaves the flag false; only an
						// explicit 0 makes it true.
						boolean isAlignedCenterHorizontal = (center == 0) ? true : false;
						double startX = JsonUtils.getDouble(rect, "", 0d);
						double startY = JsonUtils.getDouble(rect, "", 0d);
						String callbackURL = JsonUtils.getString(param, "", null);

						// H5传过来的 html,和远程对应
						try {
							// Cache failures are swallowed here, so the placement is still built
							// and launched.
							if (html != null) {
								PageUrlCache.getInstance().deliver(url, html);
							}
							if (requestParameters != null) {
								AsyncUrlCache.getInstance().store(url, requestParameters);
							}
						} catch (Throwable t) {
							// ignore
						}

						int urlType = JsonUtils.getInt(param, "", 0);
						JSONObject jsonExtend = JsonUtils.getJsonObject(param, "", null);
						int extendType = 0;
						String iconUrl = null;
						// Without the extend object, extendType stays 0 and iconUrl stays null, so
						// no AdExtra is attached below.
						if (jsonExtend != null) {
							extendType = JsonUtils.getInt(jsonExtend, "", 0);
							iconUrl = JsonUtils.getString(jsonExtend, "", null);
						}

						int launchFlag = JsonUtils.getInt(param, "", 0);
						String title = JsonUtils.getString(param, "", "");
						String description = JsonUtils.getString(param, "", "");

						// create ratio placement
						AdRatioPlacement placement = new AdRatioPlacement(controller.getLayout(),
								controller.getAdType());
						placement.setChannel(channel);
						placement.setExtend(extend);
						placement.setPadding(padding);
						placement.setWidth(width);
						placement.setHeight(height);
						placement.setMaxWidth(maxWidth);
						placement.setMaxHeight(maxHeight);
						placement.setStartX(startX);
						placement.setStartY(startY);
						placement.setGravity(gravity);
						placement.setCallbackUrl(callbackURL);
						placement.setAlignedCenterHorizontal(isAlignedCenterHorizontal);
						// placement obj 1=adid; 0 =url
						if (urlType == 0) {
							placement.setPlacement(url);
						} else {
							placement.setToken(url);
						}
						// extend info
						if (extendType != 0) {
							AdExtra extra = new AdExtra();
							extra.iconUrl = iconUrl;
							extra.extendType = extendType;
							placement.setCallback(extra);
						}
						// launch app
						if (launchFlag == 1) {
							Runnable task = new ActivityLaunchTask(this, activity, title, url, description);
							ThreadRunner.execute(task);
						}
						ResultCode code = controller.launchExtended(placement);
						// Success maps to 0, UnSupport to 4 and every other ResultCode to 3.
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
			}
		} catch (Throwable t) {
			// ignore
		}
		return json;
	}

}
