/*
 * A Runnable that keeps a title, url and description and, when run, calls AppLauncher.launch with
 * the application context of its stored Activity, dropping any Exception. ActivityAdLoadAction
 * creates and queues it when its launch flag is 1.
 */
package com.norvivia.tools.libs.adsbase.action.handler;

import android.app.Activity;

import com.norvivia.tools.libs.util.device.AppLauncher;

class ActivityLaunchTask implements Runnable {
	final ActivityAdLoadAction outer;
	final Activity activity;
	final String title;
	final String urlString;
	final String description;

	ActivityLaunchTask(ActivityAdLoadAction activityAdLoadAction, Activity activity, String title,
			String urlString, String description) {
		this.outer = activityAdLoadAction;
		this.activity = activity;
		this.title = title;
		this.urlString = urlString;
		this.description = description;
	}

	@Override
	public void run() {
		try {
			AppLauncher.launch(activity.getApplicationContext(), title, urlString,
					description);
		} catch (Exception e) {
			// ignore
		}
	}
}
