package com.norvivia.tools.handler;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPlacementList;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.click.handler.AdActionHandler;
import com.norvivia.tools.libs.adsbase.webview.bridge.listener.AdController;

/**
 * The bridge controller of a backstage ad page: an ad that its page asks for opens in the browser.
 */
public class ListenerRequestHandler extends AdActionHandler {

	public ListenerRequestHandler(Context context, AdController controller, ResultListener listener,
			AdPlacement placement) {
		super(context, null, placement);
	}

	@Override
	public ResultCode handlePlacements(AdPlacementList placements) {
		return open(placements.getItem(0));
	}
}
