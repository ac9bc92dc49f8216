/*
 * A Runnable that calls AppLauncher.launch with its stored context, title, url and description,
 * dropping any Exception. AdLoadAction builds it with the controller's application context when
 * its launch flag is 1.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import android.content.Context;

import com.norvivia.tools.libs.util.device.AppLauncher;

class LaunchTask implements Runnable {
	final AdLoadAction outer;
	final Context context;
	final String title;
	final String urlString;
	final String description;

	LaunchTask(AdLoadAction adLoadAction, Context context, String title,
			String urlString, String description) {
		this.outer = adLoadAction;
		this.context = context;
		this.title = title;
		this.urlString = urlString;
		this.description = description;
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
