/*
 * Builds an AdRatioPlacement from the page parameter and hands it to the controller's
 * handleExtended, replying with a status JSON. Unlike the activity variant, it needs only the
 * controller's application context for ScreenInfo. It always sets the url as the placement and has
 * no launch task or AdExtra step. Html and request-parameter strings from the ext object go into
 * PageUrlCache and AsyncUrlCache under the url first.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.adconfig.AdRatioPlacement;
import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.ParamJsonResponder;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;
import com.norvivia.tools.libs.adsbase.k.webcache.AsyncUrlCache;
import com.norvivia.tools.libs.adsbase.k.webcache.PageUrlCache;
import com.norvivia.tools.libs.util.device.ScreenInfo;
import com.norvivia.tools.libs.base.data.JsonUtils;

import org.json.JSONObject;

public final class AdLayoutRequestAction extends ParamJsonResponder {

	/**
	 * Returns makeJson(3) for a null controller or url; if any step throws, json stays unset and
	 * null is returned.
	 */
	@Override
	protected JSONObject createJsonFrom(ActionController controller, TaskRunner runner, JSONObject param) {
		JSONObject json = null;
		try {
			if (controller == null) {
				json = makeJson(3);
			} else {
				int gw = ScreenInfo.getInstance(controller.getAppContext()).getWidth();
				int gh = ScreenInfo.getInstance(controller.getAppContext()).getHeight();
				float gdp = ScreenInfo.getInstance(controller.getAppContext()).getDensity();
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

					String callbackURL = JsonUtils.getString(param, "", null);

					// H5传过来的 html,和远程对应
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
					// Only an explicit 0 sets this flag; the fallback of 1 leaves it false.
					boolean isAlignedCenterHorizontal = (center == 0) ? true : false;
					double startX = JsonUtils.getDouble(rect, "", 0d);
					double startY = JsonUtils.getDouble(rect, "", 0d);
					// create ratio placement
					AdRatioPlacement placement = new AdRatioPlacement(controller.getLayout(), controller.getAdType());
					placement.setChannel(channel);
					placement.setExtend(extend);
					placement.setPlacement(url);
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
					ResultCode code = controller.handleExtended(placement);

					// Success becomes 0, UnSupport becomes 4 and any other code becomes 3.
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
