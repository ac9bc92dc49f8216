/*
 * The host's side of the bridge: handlers read its context and placement data and ask it to load,
 * lay out or launch ads, each answer a ResultCode.
 */
package com.norvivia.tools.libs.adsbase.click.handler;

import android.app.Activity;
import android.content.Context;

import com.norvivia.tools.libs.adsbase.adconfig.AdPlacementList;
import com.norvivia.tools.libs.adsbase.adconfig.AdRatioPlacement;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;

/**
 * What the bridge actions ask of the page's host.
 */
public interface ActionController {
	/**
	 * AdActionHandler returns null here when its context is not an Activity.
	 */
	Activity getActivity();

	Context getAppContext();

	int getLayout();

	int getAdType();

	/**
	 * AdActionHandler loads only the list's first item.
	 */
	ResultCode handlePlacements(AdPlacementList placements);

	ResultCode handleExtended(AdRatioPlacement placement);

	ResultCode launchExtended(AdRatioPlacement placement);

	ResultCode checkReady();

	ResultCode execute();
}
