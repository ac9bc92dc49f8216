/*
 * A lazily created singleton wraps a Handler tied to the main looper, so post queues a task for
 * the main thread from any thread.
 */
package com.norvivia.tools.libs.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread.
 */
public class UiThreadHandler {
	private static UiThreadHandler instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public static synchronized UiThreadHandler getInstance() {
		if (instance == null) {
			instance = new UiThreadHandler();
		}
		return instance;
	}

	public static boolean isUiThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public boolean post(Runnable task) {
		return handler.post(task);
	}
}
