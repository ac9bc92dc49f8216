package com.norvivia.tools.libs.adsbase.click.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvivia.tools.AdBrowser;
import com.norvivia.tools.handler.ActionFactory;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacementList;
import com.norvivia.tools.libs.adsbase.adconfig.AdRatioPlacement;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.web.container.callback.AdController;

/**
 * The browser's bridge controller: an ad that its page asks for is loaded into the page, and one
 * it asks to launch opens in a new browser.
 */
public class AdActionHandler implements ActionController {
	private Context context;
	private AdController controller;
	private AdPlacement placement;

	public AdActionHandler(Context context, AdController controller, AdPlacement placement) {
		this.context = context;
		this.controller = controller;
		this.placement = placement;
	}

	@Override
	public Activity getActivity() {
		return context instanceof Activity ? (Activity) context : null;
	}

	@Override
	public Context getAppContext() {
		return context.getApplicationContext();
	}

	@Override
	public int getLayout() {
		return placement.getLayout();
	}

	@Override
	public int getAdType() {
		return placement.getAdType();
	}

	@Override
	public ResultCode handlePlacements(AdPlacementList placements) {
		return controller.loadUrl(placements.getItem(0).getPlacement()) ? ResultCode.Success : ResultCode.UnSupport;
	}

	/**
	 * There is no view that lays an ad out inside the page.
	 */
	@Override
	public ResultCode handleExtended(AdRatioPlacement placement) {
		return ResultCode.UnSupport;
	}

	@Override
	public ResultCode launchExtended(AdRatioPlacement placement) {
		return open(placement);
	}

	@Override
	public ResultCode checkReady() {
		return ResultCode.Success;
	}

	@Override
	public ResultCode execute() {
		return ResultCode.Success;
	}

	/**
	 * Opens the placement in the browser, whose page gets the bridge's actions too.
	 */
	protected ResultCode open(AdPlacement placement) {
		placement.setLoader(new ActionFactory());
		Intent intent = new Intent(context, AdBrowser.class);
		intent.putExtra(AdPlacement.DEFAULT_SOURCE, placement);
		if (getActivity() == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return ResultCode.Success;
	}
}
