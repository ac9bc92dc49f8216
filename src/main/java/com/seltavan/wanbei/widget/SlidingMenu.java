package com.seltavan.wanbei.widget;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The side menu: the content and, at the start edge, the menu. The buttons open and close it at
 * once; a drag slides it.
 */
public class SlidingMenu extends DrawerLayout {

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isMenuOpen() {
		return isDrawerVisible(GravityCompat.START);
	}

	public void closeMenu() {
		closeDrawer(GravityCompat.START, false);
	}

	public void toggleMenu() {
		if (isMenuOpen()) {
			closeMenu();
		} else {
			openDrawer(GravityCompat.START, false);
		}
	}
}
