package com.norvivia.tools.banner;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norvivia.tools.cache.AdRequester;
import com.norvivia.tools.libs.constants.ThreadRunner;

/**
 * 横幅广告: requests the banner off the main thread and shows the markup it gets at the banner's
 * size. With no banner it stays empty.
 */
public class AdView extends FrameLayout implements Runnable {

	private final AdSize adSize;

	private String content;

	public AdView(Context context, AdSize adSize) {
		super(context);
		this.adSize = adSize;
		ThreadRunner.execute(this);
	}

	/**
	 * First run (background): the request. Second run (main thread): the banner is shown.
	 */
	@Override
	public void run() {
		if (content == null) {
			content = AdRequester.fetchBannerInfo(getContext(), adSize);
			if (content != null && content.length() > 0) {
				post(this);
			}
		} else {
			float density = getResources().getDisplayMetrics().density;
			WebView webView = new WebView(getContext());
			addView(webView, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		}
	}
}
