package com.norvivia.tools.st;

import android.content.Context;
import android.os.AsyncTask;

import com.norvivia.tools.libs.util.text.StringUtils;

/**
 * Fetches the server data off the main thread. Back on it, a refresh shows what was fetched, or
 * reports the failure and lets a waiting splash end.
 */
class AdLoadTask extends AsyncTask<Void, Void, String> {
	final SpotManager mgr;

	final Context context;

	final boolean refresh;

	final AdCallback callback;

	final int kind;

	AdLoadTask(SpotManager mgr, Context context, boolean refresh, AdCallback callback, int kind) {
		this.mgr = mgr;
		this.context = context;
		this.refresh = refresh;
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	protected String doInBackground(Void... params) {
		return mgr.fetchRemoteData();
	}

	@Override
	protected void onPostExecute(String result) {
		if (!refresh) {
			return;
		}
		if (!StringUtils.isEmpty(result) && mgr.hasFreshCache(SpotManager.KIND_NONE)) {
			if (kind == SpotManager.KIND_FIRST && mgr.splashAd != null) {
				if (mgr.isActivityMode) {
					mgr.showActivityContent(mgr.splashAd.context);
				} else {
					mgr.showCached(mgr.splashAd, callback);
				}
			} else if (kind == SpotManager.KIND_NONE) {
				mgr.startBackstage(context, callback);
			}
		} else {
			if (callback != null) {
				callback.onFailed();
			}
			if (kind == SpotManager.KIND_FIRST && mgr.splashAd != null) {
				mgr.splashAd.notifyDone();
			}
		}
	}
}
