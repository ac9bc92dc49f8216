package com.norvivia.tools.adview;

import android.content.Context;

import com.norvivia.tools.cache.AdData;

import org.json.JSONObject;

/**
 * The interstitial's item: whether its picture is a GIF, its click mode and the tracking data that
 * travels with it under "track".
 */
public class AdSettings extends AdData {

	public int status;

	public boolean isGif;

	public Object id;

	public int clickMode = 0;

	private JSONObject track;

	public void parse(JSONObject json) {
		if (json == null) {
			return;
		}
		isGif = json.optInt("gif") == 1;
		try {
			track = new JSONObject(json.optString("track"));
		} catch (Exception e) {
			track = null;
		}
	}

	public JSONObject buildTrack(Context context) {
		return track;
	}

	public void updateTrack(JSONObject track) {
		this.track = track;
	}
}
