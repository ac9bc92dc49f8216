package com.norvivia.tools.libs.adsbase.action.handler;

import android.content.Context;

import com.norvivia.tools.libs.util.device.AppLauncher;

class LaunchTask implements Runnable {
	final AdLoadAction outer;
	final Context context;
	final String title;
	final String urlString;
	final String description;

	LaunchTask(AdLoadAction adLoadAction, Context ctx, String title2,
			String urlString2, String description2) {
		this.outer = adLoadAction;
		this.context = ctx;
		this.title = title2;
		this.urlString = urlString2;
		this.description = description2;
	}

	@Override
	public void run() {
		try {
			AppLauncher.launch(context, title, urlString,
					description);
		} catch (Exception e) {
			// ignore
		}
	}
}
