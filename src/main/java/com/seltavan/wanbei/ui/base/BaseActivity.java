package com.seltavan.wanbei.ui.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: onCreate builds the screen through initView.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	protected void initView() {
	}
}
