/*
 * A horizontal bar of four equal-width buttons, built with BottomToolbar's helper. It routes each
 * click, by button identity, to the matching TopBarCallback method.
 */
package com.norvivia.tools.libs.adsbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvivia.tools.libs.adsbase.g.DownloadStrings;
import com.norvivia.tools.libs.adsbase.model.AdExtra;

/**
 * The browser's top bar: Return, Close, Reload and More. The ad's extra and the fixed flag change
 * nothing in it.
 */
public class TopBar extends LinearLayout implements View.OnClickListener {
	private TopBarCallback callback;
	private Button returnButton;
	private Button closeButton;
	private Button refreshButton;
	private Button moreButton;

	public TopBar(Context context, AdExtra extra, TopBarCallback callback, boolean fixed) {
		super(context);
		this.callback = callback;
		setBackgroundColor(Color.LTGRAY);
		// The bar is both the LinearLayout and the click listener, which is what addButton's type
		// bound requires.
		returnButton = BottomToolbar.addButton(this, "Return");
		closeButton = BottomToolbar.addButton(this, "Close");
		// Unlike the other three fixed labels, this one comes from DownloadStrings.getReload; its
		// clicks go to onRefreshClicked.
		refreshButton = BottomToolbar.addButton(this, DownloadStrings.getReload());
		moreButton = BottomToolbar.addButton(this, "More");
	}

	@Override
	public void onClick(View v) {
		if (v == returnButton) {
			callback.onReturnClicked();
		} else if (v == closeButton) {
			callback.onCloseClicked();
		} else if (v == refreshButton) {
			callback.onRefreshClicked();
		} else if (v == moreButton) {
			callback.onMoreClicked();
		}
	}
}
