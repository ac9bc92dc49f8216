/*
 * Reads the screen's pixel width, pixel height and density from the resources' DisplayMetrics.
 * Both from and getInstance create a new object on every call, so nothing is shared between
 * callers.
 */
package com.norvivia.tools.libs.util.device;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in px and its density, read from the display metrics.
 */
public class ScreenInfo {
	private final DisplayMetrics metrics;

	private ScreenInfo(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public static ScreenInfo getInstance(Context context) {
		return new ScreenInfo(context);
	}

	public static ScreenInfo from(Context context) {
		return getInstance(context);
	}

	/**
	 * Both width and height are in px, not dp.
	 */
	public int getWidth() {
		return metrics.widthPixels;
	}

	public int getHeight() {
		return metrics.heightPixels;
	}

	public float getDensity() {
		return metrics.density;
	}
}
