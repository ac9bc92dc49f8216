/*
 * Children are stacked vertically and centred in the order message, reload, settings. Only their
 * text is set here, and their behaviour is left to the owner.
 */
package com.norvivia.tools.libs.adsbase.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvivia.tools.libs.adsbase.g.DownloadStrings;

/**
 * Shown in place of a page that failed to load: the message, then Reload and Network settings.
 */
class ErrorView extends LinearLayout {
	private TextView messageView;
	private Button retryButton;
	private Button settingsButton;

	ErrorView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		messageView = new TextView(context);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setGravity(Gravity.CENTER);
		addView(messageView);
		retryButton = new Button(context);
		// Both button labels are read from DownloadStrings once, at construction, and stay fixed
		// for the view's life.
		retryButton.setText(DownloadStrings.getReload());
		addView(retryButton);
		settingsButton = new Button(context);
		settingsButton.setText(DownloadStrings.getSetNetwork());
		addView(settingsButton);
	}

	/**
	 * No click listener is set here, so each button does nothing until the owner attaches one
	 * through this getter or the settings one.
	 */
	View getRetryButton() {
		return retryButton;
	}

	View getSettingsButton() {
		return settingsButton;
	}

	void setMessage(String message) {
		messageView.setText(message);
	}
}
