/*
 * Wraps a BridgeWebView in a transparent RelativeLayout, loads the given URL during construction
 * and routes bridge events back to a BackstageAd owner. The constructor builds an AdPlacement from
 * the app's target SDK and the URL, wires a ListenerRequestHandler and this view into a
 * WebClientConfig, then creates the web view and nests it inside contentLayout. JSON messages
 * reaching onJson either post a FinishTask that closes the owner on the main thread or forward an
 * action report to the owner. A DelayedDestroyTask thread started at the end of the constructor
 * may later destroy the web view, and onDetachedFromWindow sets destroyed and pauses the bridge.
 */
package com.norvivia.tools.adview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.norvivia.tools.handler.ActionFactory;
import com.norvivia.tools.handler.ListenerRequestHandler;
import com.norvivia.tools.handler.ResultListener;
import com.norvivia.tools.libs.base.data.JsonUtils;
import com.norvivia.tools.libs.core.util.UiThreadHandler;
import com.norvivia.tools.libs.adsbase.adconfig.AdCacheKey;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;
import com.norvivia.tools.libs.adsbase.click.spec.ClickMarker;
import com.norvivia.tools.libs.adsbase.webview.bridge.config.WebClientConfig;
import com.norvivia.tools.libs.adsbase.webview.bridge.listener.AdController;
import com.norvivia.tools.libs.adsbase.webview.bridge.listener.PageListener;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.webview.bridge.BridgeWebView;

import org.json.JSONObject;

public class AdWebView extends RelativeLayout implements ResultListener,
		AdController, PageListener, ClickMarker, Runnable,TaskRunner {
	BridgeWebView webView;
	/**
	 * Set once the view leaves its window; DelayedDestroyTask reads it from its own thread and
	 * skips the destroy when it is true.
	 */
	boolean destroyed = false;
	protected int state = 0;
	private AdPlacement settings;
	/**
	 * Wait in milliseconds before DelayedDestroyTask destroys the web view; zero or less means no
	 * destroy is ever posted.
	 */
	int delayMillis = 0;
	private Activity hostActivity;
	/**
	 * Owner that receives close requests, action reports and bridge keys; FinishTask reads this
	 * field directly.
	 */
	BackstageAd callback;
	private RelativeLayout contentLayout;

	public AdWebView(Context context, BackstageAd callback, String value) {
		super(context);

		try {
			this.callback = callback;
		} catch (Throwable e) {

		}
		// Stays 0 if the package lookup fails, and that 0 is what reaches setGravity.
		int targetSdkVersion = 0;
		try {
			targetSdkVersion = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 0).targetSdkVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		settings = new AdPlacement(7, 511);
		settings.setGravity(targetSdkVersion);
		settings.setFailCount(1);
		settings.setPlacement(value);

		ListenerRequestHandler listenerRequestHandler;
		if (hostActivity != null) {
			listenerRequestHandler = new ListenerRequestHandler(hostActivity,
					this, this, settings);
		} else {
			listenerRequestHandler = new ListenerRequestHandler(context, this,
					this, settings);
		}

		WebClientConfig config = new WebClientConfig();
		config.setMode(1);
		config.setRequestHandler(listenerRequestHandler);
		config.setTaskRunner(this);
		config.setPageListener(this);

		ActionFactory webCallbackHandler = new ActionFactory();
		// The config must be complete before this call because the web view takes it at
		// construction.
		webView = new BridgeWebView(context, config, webCallbackHandler, this);

		setupWebView(context);
		setupLayout(context);
		webView.setVisibility(View.INVISIBLE);
		// Must run after webView is assigned, otherwise loadUrl finds a null view and returns
		// false without loading.
		loadUrl(value);

		try {
			// The destroy timer runs on a plain thread so its sleep never blocks the UI thread.
			new Thread(new DelayedDestroyTask(this)).start();
		} catch (Throwable ex) {

		}
	}

	private void setupWebView(Context context) {
		try {
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.setBackgroundColor(Color.TRANSPARENT);
			setBackgroundColor(Color.TRANSPARENT);
		} catch (Throwable ex) {
		}
	}

	private void setupLayout(Context context) {
		contentLayout = new RelativeLayout(context);

		// The outer layout spans the parent's width and wraps its height (FILL_PARENT has the same
		// value as MATCH_PARENT).
		RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		p1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(contentLayout, p1);

		// The web view is given a zero-by-zero size, so it takes no space in the layout.
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(0, 0);
		p2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentLayout.addView(webView, p2);
	}

	@Override
	public void onJson(int method, JSONObject data) {
		// Only codes 1001 and 1002 are handled; any other code is ignored.
		switch (method) {
		case 1001:
			// Posting to the main looper makes closeWithAnimation run on the UI thread whatever
			// thread delivered the message.
			new Handler(Looper.getMainLooper()).post(new FinishTask(this));
			break;
		case 1002:
			if (data != null) {
				try {
					// Each field is read with a fallback default, so a missing key yields the
					// default; any other exception is printed and that report is dropped.
					String action = JsonUtils.getString(data, "", "");
					int tag = JsonUtils.getInt(data, "", 0);
					JSONObject track = JsonUtils.getJsonObject(data, "", null);
					JSONObject info = JsonUtils.getJsonObject(data, "", null);
					callback.reportAction(action, tag, track, info);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
								String description, String failingUrl) {
		
	}

	@Override
	public void onPageFinished(WebView view, String url) {

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap bitmap) {

	}

	@Override
	public void onRequest(AdCacheKey adCacheKey) {
		// Hands the key to the owner before recording the show; an exception in either call is
		// swallowed.
		try {
			callback.setJsBridge(adCacheKey);
			callback.recordShow();
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean checkAd(int x, int y, float value) {
		boolean posted = false;
		try {
			posted = UiThreadHandler.getInstance().post(this);
		} catch (Throwable ex) {
		}
		return posted;
	}

	@Override
	public boolean postToUiThread(Runnable runnable) {
		boolean posted = false;
		try {
			posted = UiThreadHandler.getInstance().post(runnable);
		} catch (Throwable ex) {
		}
		return posted;
	}

	@Override
	public boolean postUrl(String url, byte[] data) {
		// Returns true only when both the view and URL are non-null and the call does not throw;
		// after PostDestroyTask nulls webView it returns false.
		try {
			if (webView != null && url != null) {
				webView.postUrl(url, data);
				return true;
			}
		} catch (Throwable ex) {
		}
		return false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public boolean loadUrl(String url) {
		try {
			if (webView != null && url != null) {
				webView.loadUrl(url);
				return true;
			}
		} catch (Throwable ex) {
		}
		return false;
	}

	@Override
	public ResultCode getResult() {
		// Always reports UnSupport, regardless of state.
		return ResultCode.UnSupport;
	}

	public BridgeWebView getWebView() {
		return webView;
	}

	@Override
	public boolean getLayout() {
		return true;
	}

	@Override
	public boolean getState() {
		// Clears the web view's back history as a side effect and returns true whenever a web view
		// still exists.
		try {
			if (webView != null) {
				webView.clearHistory();
				return true;
			}
		} catch (Throwable ex) {
		}
		return false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Set outside the try, so the delayed destroy is skipped even if pausing the bridge
		// throws.
		this.destroyed = true;
		try {
			webView.pauseBridge();
			webView.onDetach();
		} catch (Throwable ex) {
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	@Override
	public void run() {

	}

	/**
	 * Stored for the request handler choice in the constructor, which reads hostActivity before
	 * any call to this method can happen.
	 */
	public void setActivity(Activity activity) {
		this.hostActivity = activity;
	}

}
