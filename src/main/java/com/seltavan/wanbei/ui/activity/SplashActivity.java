/*
 * Splash screen. initView shows the version text and posts ShowSplashAdRunnable with a delay; when
 * it runs, showSplashAd places the ad's view in layout_splash and starts the ad with
 * SplashAdListener. The ad object is created with MainActivity.class.
 */
package com.seltavan.wanbei.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltavan.wanbei.R;
import com.seltavan.wanbei.ui.base.BaseActivity;
import com.seltavan.wanbei.utils.AppUtils;

public class SplashActivity extends BaseActivity {

	private LinearLayout adContainer;

	private final Handler handler = new Handler();

	final void showSplashAd() {
		// adContainer must already be set; it is, since initView finds it before posting the
		// runnable.
		com.norvivia.tools.st.SplashAd splashAd = new com.norvivia.tools.st.SplashAd(this, MainActivity.class);
		View adsView = splashAd.getContentView();
		adContainer.addView(adsView);
		com.norvivia.tools.st.SpotManager.getInstance(this).startWith(this, splashAd, new SplashAdListener(this));
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_splash);

		TextView versionText = findViewById(R.id.text_splash_version);
		// The text joins the hint_version string, a space, "V" and the package version name.
		versionText.setText(getResources().getString(R.string.hint_version) + " V" + AppUtils.getVersionName(this));
		adContainer = findViewById(R.id.layout_splash);
		// Runs after 2000 ms, unless the screen is destroyed first. The Handler is created on the UI
		// thread, so showSplashAd runs there too.
		handler.postDelayed(new ShowSplashAdRunnable(this), 2000L);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
