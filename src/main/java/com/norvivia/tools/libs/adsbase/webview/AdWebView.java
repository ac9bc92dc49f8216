package com.norvivia.tools.libs.adsbase.webview;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.norvivia.tools.libs.adsbase.browser.webview.base.WebViewApi;
import com.norvivia.tools.libs.adsbase.browser.webview.config.WebConfig;
import com.norvivia.tools.libs.adsbase.click.handler.JsonResponder;
import com.norvivia.tools.libs.adsbase.click.spec.ClickMarker;
import com.norvivia.tools.libs.adsbase.click.spec.ClickSpec;
import com.norvivia.tools.libs.adsbase.k.callback.PairCallback;
import com.norvivia.tools.libs.adsbase.k.dispatch.CallbackDispatcher;
import com.norvivia.tools.libs.base.data.JsonUtils;

import org.json.JSONObject;

/**
 * The web view of the SDK's pages. Its page events go to the config's callbacks, and its page may
 * call the actions of its ClickSpec through the JS bridge; the answers come back through the
 * CallbackDispatcher, addressed to this view.
 */
public class AdWebView extends WebView implements WebViewApi, PairCallback {
	private final WebConfig config;
	private final ClickSpec clickSpec;
	private final String target = Integer.toHexString(System.identityHashCode(this));

	public AdWebView(Context context, WebConfig config, ClickSpec clickSpec) {
		this(context, config, clickSpec, null);
	}

	public AdWebView(Context context, WebConfig config, ClickSpec clickSpec, ClickMarker marker) {
		super(context);
		this.config = config;
		this.clickSpec = clickSpec;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new AdWebViewClient(config));
		addJavascriptInterface(this, "");
		CallbackDispatcher.getInstance().addListener(this);
	}

	/**
	 * The page's call of a bridge action. The action runs on the UI thread, and its answer goes to
	 * the page's callback as javascript:callback(callbackId,answer), the form of every answer to a
	 * page.
	 */
	@JavascriptInterface
	public void invoke(String action, String param, String callback, String callbackId) {
		config.getTaskRunner().postToUiThread(new BridgeActionTask(this, action, param, callback, callbackId));
	}

	void runAction(String action, String param, String callback, String callbackId) {
		JsonResponder handler = clickSpec == null ? null : clickSpec.create(action);
		JSONObject result = handler == null ? null
				: handler.respond(config.getActionController(), config.getTaskRunner(), JsonUtils.parse(param));
		if (callback != null) {
			CallbackDispatcher.getInstance().deliver(target,
					"javascript:" + callback + "(" + callbackId + "," + result + ")");
		}
	}

	/**
	 * Runs the javascript addressed to this view.
	 */
	@Override
	public void deliver(String target, String js) {
		if (this.target.equals(target)) {
			loadUrl(js);
		}
	}

	/**
	 * Once detached, the view takes no more answers from the dispatcher.
	 */
	public void onDetach() {
		CallbackDispatcher.getInstance().removeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		onDetach();
	}

	@Override
	public boolean stepBack() {
		if (canGoBack()) {
			goBack();
			return true;
		}
		return false;
	}

	@Override
	public boolean stepForward() {
		if (canGoForward()) {
			goForward();
			return true;
		}
		return false;
	}

	@Override
	public void pauseWebView() {
		onPause();
	}

	@Override
	public void resumeWebView() {
		onResume();
	}

	@Override
	public View getCurrentView() {
		return this;
	}
}
