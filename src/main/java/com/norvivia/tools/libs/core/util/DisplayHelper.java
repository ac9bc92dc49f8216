/*
 * Converts dp to whole pixels with the density read once when the helper is created.
 */
package com.norvivia.tools.libs.core.util;

import android.content.Context;

/**
 * Converts dp to px with the screen's density.
 */
public class DisplayHelper {
	private final float density;

	private DisplayHelper(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public static DisplayHelper from(Context context) {
		return new DisplayHelper(context);
	}

	public int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * density + 0.5f);
	}

	public int dpToPixels(int dp) {
		return dpToPx(dp);
	}
}
