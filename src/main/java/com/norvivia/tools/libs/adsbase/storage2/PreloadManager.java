package com.norvivia.tools.libs.adsbase.storage2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Timer;

/**
 * Shows the stored messages one after another as toasts, each dropped from the store once shown.
 */
class PreloadManager {

	static List records;
	static List toasts;
	static Timer timer;

	Context context;

	PreloadManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The toasts need a looper, so the scheduler runs on the main thread.
	 */
	void start() {
		records = RecordStore.getInstance(context).getAll();
		new Handler(Looper.getMainLooper()).post(new PreloadScheduler(this));
	}
}
