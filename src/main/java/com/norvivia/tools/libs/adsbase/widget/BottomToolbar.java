/*
 * A horizontal bar of four equal-width buttons. The bar itself receives their clicks and routes
 * each one, by button identity, to the matching ToolbarCallback method. Back and Forward start
 * disabled, and the owner turns them on or off through setBackEnable and setForwardEnable. TopBar
 * builds its buttons with the same addButton helper.
 */
package com.norvivia.tools.libs.adsbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The browser's bottom toolbar: Home, Back, Forward and Share. Back and Forward are enabled only
 * while the page's history allows them.
 */
public class BottomToolbar extends LinearLayout implements View.OnClickListener {
	private ToolbarCallback callback;
	private Button homeButton;
	private Button backButton;
	private Button forwardButton;
	private Button shareButton;

	public BottomToolbar(Context context, ToolbarCallback callback) {
		super(context);
		this.callback = callback;
		setBackgroundColor(Color.LTGRAY);
		homeButton = addButton(this, "Home");
		backButton = addButton(this, "Back");
		forwardButton = addButton(this, "Forward");
		shareButton = addButton(this, "Share");
		// Both history buttons stay disabled until the owner enables them.
		setBackEnable(false);
		setForwardEnable(false);
	}

	/**
	 * Adds an equal-width button that reports its clicks to the bar.
	 */
	static <T extends LinearLayout & View.OnClickListener> Button addButton(T bar, String text) {
		Button button = new Button(bar.getContext());
		button.setText(text);
		button.setOnClickListener(bar);
		// A width of 0 with weight 1 makes the buttons share the bar's width evenly, so each of
		// four buttons gets a quarter.
		bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setBackEnable(boolean enable) {
		backButton.setEnabled(enable);
	}

	public void setForwardEnable(boolean enable) {
		forwardButton.setEnabled(enable);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference, so a click from any other view calls nothing.
		if (v == homeButton) {
			callback.onHomeClicked();
		} else if (v == backButton) {
			callback.onBackClicked();
		} else if (v == forwardButton) {
			callback.onForwardClicked();
		} else if (v == shareButton) {
			callback.onShareClicked();
		}
	}
}
