package com.norvivia.tools.libs.adsbase.service.tracking;

import android.content.Context;

/**
 * Keeps how long the browser has been in front: resume notes the start, pause adds the time
 * since. It keeps no context (it is given the Activity).
 */
public class ActivityTracker {
	private static ActivityTracker instance;
	private long resumedAt = -1;
	private long foregroundTime = 0;

	public static synchronized ActivityTracker getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	public synchronized void resume() {
		resumedAt = System.currentTimeMillis();
	}

	public synchronized void pause() {
		if (resumedAt != -1) {
			foregroundTime += System.currentTimeMillis() - resumedAt;
			resumedAt = -1;
		}
	}
}
