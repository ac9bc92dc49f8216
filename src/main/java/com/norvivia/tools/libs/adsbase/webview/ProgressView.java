/*
 * A centred, white-text label on a translucent dark background with equal padding on all sides;
 * callers change its text through setMessage.
 */
package com.norvivia.tools.libs.adsbase.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The loading text shown over the page.
 */
class ProgressView extends TextView {

	ProgressView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xAA000000);
		// Converts 12 dp to pixels by screen density and truncates: at density 2.0 the padding is
		// 24 px on each side, at 1.5 it is 18 px.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
	}

	void setMessage(String message) {
		setText(message);
	}
}
