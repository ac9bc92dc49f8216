/*
 * Wraps a web view, either plain or inside a pull-to-refresh view, in a full-size RelativeLayout
 * with a centred progress overlay and a full-size error overlay. Page events from the web view
 * arrive here through the WebConfig callbacks; they show or hide the overlays, update the hasError
 * and pageLoaded fields, and are then passed on to the optional WebPageListener. When bridge mode
 * is on and BridgeManager is not ready, loadUrl, postUrl and reload store one PendingLoad instead
 * of loading, and loadPending replays it later. Most other WebViewApi methods simply delegate to
 * the inner web view, but getCurrentView returns the container. The package-visible fields are
 * shared with the progress timer classes.
 */
package com.norvivia.tools.libs.adsbase.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.norvivia.tools.libs.adsbase.browser.webview.base.BridgeEvents;
import com.norvivia.tools.libs.adsbase.browser.webview.base.BridgeManager;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebClientCallback;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebPageCallback;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebPageListener;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebViewApi;
import com.norvivia.tools.libs.adsbase.browser.webview.config.WebConfig;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.click.spec.ClickSpec;
import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;
import com.norvivia.tools.libs.adsbase.k.callback.SingleCallback;
import com.norvivia.tools.libs.adsbase.g.DownloadStrings;
import com.norvivia.tools.libs.adsbase.ui.refresh.RefreshListener;
import com.norvivia.tools.libs.base.net.NetworkUtils;
import com.norvivia.tools.libs.core.util.UiThreadHandler;

import java.util.Timer;

public class AdWebContainer implements View.OnClickListener, WebViewApi,
		WebClientCallback, WebPageCallback, TaskRunner {

    /**
     * Bits tested against the constructor's flags, 64 and 32; for example flags 96 turns on both
     * bridge and pull-to-refresh.
     */
    private static final int MODE_BRIDGE = 1 << 6;
	private static final int MODE_PULL_REFRESH = 1 << 5;
	
	private Context             context;
	private WebViewApi webView;

	private PullRefreshWebView pullView;
	
	// ----------------------------------------------------- Load status
	boolean           hasError        = false;
	/**
	 * True from onPageStarted until onPageFinished, onReceivedError or a new load resets it.
	 */
	boolean           pageLoaded      = false;

	private SingleCallback callback;
	private int flags;

	private RelativeLayout    container;

	/**
	 * Read by ProgressUpdater through the owning task to write the percentage text.
	 */
	ProgressView           progressView;
	boolean           progressRunning = false;
	/**
	 * Recreated by every startProgress and cancelled in stopProgress.
	 */
	private Timer     timer;
	private ErrorView         errorView;
	private boolean   useBridge       = false;
	/**
	 * Holds at most one deferred request; later calls overwrite its fields, so only the latest
	 * request survives.
	 */
	private PendingLoad                    pendingLoad;
	String            currentUrl;
	private WebPageListener          listener;
	
	
	/**
	 * Passes this object into WebConfig as task runner, client callback and page callback so the
	 * web view reports back here. In bridge mode it also registers with BridgeManager before any
	 * load can happen.
	 */
	public AdWebContainer(Context context, ActionController actionListener,
			int flags, SingleCallback callback, String url, String postData,
			int forceKeyboard, ClickSpec clickSpec, RefreshListener listener) {
		
		this.context = context;
		this.callback = callback;
		
		this.flags = flags;
		this.container = new RelativeLayout(context);
		this.container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		
		WebConfig config = new WebConfig();
		config.setFlags(flags);
		config.setTaskRunner(this);
		config.setWebClientCallback(this);
		config.setWebPageCallback(this);
		config.setUrl(url);
		config.setPostData(postData);
		config.setActionController(actionListener);
		
		RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if ((flags & MODE_BRIDGE) != 0) {
			useBridge = true;
			BridgeManager.getInstance().register(this);
		} else {
			useBridge = false;
		}
		
		if ((flags & MODE_PULL_REFRESH) != 0) {
			pullView = new PullRefreshWebView(this.context, config, clickSpec);
			if (listener != null) {
				pullView.setOnRefreshListener(listener);
			}
			// In pull mode the delegated web view is the pull view's inner refreshable view.
			webView = (WebViewApi) pullView
					.getRefreshableView();

			this.container.addView(pullView, lpp);
			// Stays hidden until loadUrl, postUrl or reload makes it visible.
			pullView.setVisibility(View.GONE);
		} else {
			webView = new AdWebView(this.context, config,
					clickSpec);
			CookieManager.getInstance().setAcceptCookie(true);
			this.container.addView(webView.getCurrentView(), lpp);
		}
		// 显示loading和错误
		progressView = new ProgressView(this.context);
		progressView.setMessage(DownloadStrings.getLoading() + " " + 0 + "%");
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.container.addView(progressView, lp);
		// Views added later sit above earlier ones; bringToFront keeps both overlays above the web
		// view.
		progressView.bringToFront();
		
		errorView = new ErrorView(context);
		this.container.addView(errorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		errorView.getRetryButton().setOnClickListener(this);
		errorView.getSettingsButton().setOnClickListener(this);
		errorView.bringToFront();
		errorView.setVisibility(View.GONE);
	}


	/**
	 * Does nothing while progress is already running; otherwise it cancels any leftover timer and
	 * schedules ProgressTimerTask at once, then every 30 ms.
	 */
	private void startProgress() {
		if (progressView != null && !progressRunning) {
			progressView.setVisibility(View.VISIBLE);
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			timer = new Timer();
			progressRunning = true;
			
			timer.schedule(new ProgressTimerTask(this), 0, 30);
		}
	}


	/**
	 * Can also run when nothing is running; it always hides the overlay and clears
	 * progressRunning.
	 */
	private void stopProgress() {
		if (progressView != null) {
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			progressView.setVisibility(View.GONE);
			progressRunning = false;
		}
	}


	@Override
	public void onProgressChanged(WebView view, int progress) {
	}


	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// The pull indicator ends here and in onPageFinished.
		if (pullView != null) {
			pullView.onRefreshComplete();
		}
		
		// Each step has its own try block, so a failure while hiding views still lets the listener
		// be told.
		try {
			stopProgress();
			pageLoaded = false;
			hasError = true;
		} catch (Throwable t) {
		}

		try {
			errorView.setMessage(DownloadStrings.getLoadFailed());
			// Hides the inner web view behind the error overlay; the retry button in onClick makes
			// it visible again.
			webView.getCurrentView().setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		} catch (Throwable t) {
		}
		try {
			if (listener != null)
				listener.onReceivedError(view, errorCode, description,
						failingUrl);
		} catch (Throwable t) {
		}
	}


	@Override
	public void onPageFinished(WebView view, String url) {
		if (pullView != null) {
			pullView.onRefreshComplete();
		}
		// hasError is left as it is here, so an error overlay that is already showing stays up
		// after the page finishes.
		try {
			stopProgress();
			pageLoaded = false;
		} catch (Throwable t) {
		}

		try {
			if (listener != null)
				listener.onPageFinished(view, url);
		} catch (Throwable t) {
		}
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		try {
			// In bridge mode progress is not started here; a deferred load starts it instead.
			if (!useBridge) {
				startProgress();
			}
			pageLoaded = true;
		} catch (Throwable t) {
		}
		try {
			if (listener != null)
				listener.onPageStarted(view, url, favicon);
		} catch (Throwable t) {
		}
	}
	
	public void setListener(WebPageListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Reports the result of the inner stepBack; false when there is no web view or the call
	 * throws.
	 */
	public boolean isContentReady() {
		try {
			if (webView != null) {
				return webView.stepBack();
			}
		} catch (Throwable t) {
		}
		return false;
	}
	
	@Override
	public boolean postToUiThread(Runnable runnable) {
		try {
			if (runnable == null) {
				return false;
			}
			// False when the handler does not accept the runnable.
			return UiThreadHandler.getInstance().post(runnable);
		} catch (Throwable t) {
		}
		return false;
	}

    /**
     * 获取容器里的 PullRefreshWebView
     * 若没有启动 PullToRefresh ，那么返回null
     */
    public PullRefreshWebView getPullView() {
        return pullView;
    }
	

	@Override
	public boolean shouldOverrideUrl(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageCommitted(WebView view, String url) {
		// Hands the committed URL to the single callback given to the constructor.
		if(callback != null){
			callback.deliver(url);
		}
	}

	@Override
	public boolean stepBack() {
		return webView.stepBack();
	}
	
	@Override
	public boolean canGoBack() {
		return webView.canGoBack();
	}

	@Override
	public boolean canGoForward() {
		return webView.canGoForward();
	}

	@Override
	public void clearHistory() {
		webView.clearHistory();
	}
	
	@Override
	public boolean stepForward() {
		return webView.stepForward();
	}
	
	@Override
	public void stopLoading() {
		webView.stopLoading();
	}
	
	/**
	 * Clears the inner history and reports Success; null when there is no web view or the call
	 * throws.
	 */
	@Override
	public ResultCode getResult() {
		try {
			if (webView != null) {
				webView.clearHistory();
				return ResultCode.Success;
			}
		} catch (Throwable e) {
		}
		return null;
	}

	
	@Override
	public void pauseWebView() {
		webView.pauseWebView();
	}

	@Override
	public View getCurrentView() {
		// The container, not the web view, so callers embed the overlays along with the page.
		return container;
	}

	@Override
	public void resumeWebView() {
		webView.resumeWebView();
	}

	@Override
	public void destroy() {
		webView.destroy();
	}


	@Override
	public void loadUrl(String url) {
		// Deferred request types are 1 for loadUrl, 2 for postUrl and 3 for reload; for example
		// loadUrl("a") then postUrl("b") before the bridge is ready leaves type 2 with url "b".
		if (useBridge && !BridgeManager.getInstance().isReady()) {
			startProgress();
			if (pendingLoad == null) {
				pendingLoad = new PendingLoad(this);
			}
			pendingLoad.url = url;
			pendingLoad.type = 1;
		} else {
			try {
				if (pullView != null)
					pullView.setVisibility(View.VISIBLE);
				// A null URL is ignored; the state is reset before loading so callbacks from the
				// new page start from clean flags.
				if (url != null && webView != null) {
					pageLoaded = false;
					hasError = false;
					currentUrl = url;
					webView.loadUrl(currentUrl);
				}
			} catch (Throwable t) {
			}
		}
	}


	/**
	 * Runs the load kept while the bridge was not ready.
	 */
	public void loadPending() {
		if (pendingLoad != null) {
			// Cleared after running, so the stored request is replayed only once.
			pendingLoad.run();
			pendingLoad = null;
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Retry calls the inner web view's reload directly, which bypasses the bridge deferral
			// in this class's reload, then swaps the overlays back. In bridge mode the bridge
			// events are notified before each action.
			if (v == errorView.getRetryButton()) {
				if ((flags & MODE_BRIDGE) != 0) {
					BridgeEvents.getInstance().notifyRetry();
				}
				webView.reload();
				errorView.setVisibility(View.GONE);
				webView.getCurrentView().setVisibility(View.VISIBLE);
			} else if (v == errorView.getSettingsButton()) {
				if ((flags & MODE_BRIDGE) != 0) {
					BridgeEvents.getInstance().notifyOpenSettings();
				}
				NetworkUtils.openSettings(context);
			}
		} catch (Throwable t) {
		}
	}


	@Override
	public void postUrl(String url, byte[] postData) {
		if (useBridge && !BridgeManager.getInstance().isReady()) {
			startProgress();
			if (pendingLoad == null) {
				pendingLoad = new PendingLoad(this);
			}
			pendingLoad.url = url;
			pendingLoad.type = 2;
			pendingLoad.postData = postData;
		} else {
			try {
				if (pullView != null)
					pullView.setVisibility(View.VISIBLE);
				if (url != null && webView != null) {
					pageLoaded = false;
					hasError = false;
					currentUrl = url;
					webView.postUrl(currentUrl, postData);
				}
			} catch (Throwable t) {
			}
		}
	}


	@Override
	public void reload() {
		// Only sets the type, so a URL stored by an earlier deferred call stays in place; progress
		// is not started here.
		if (useBridge && !BridgeManager.getInstance().isReady()) {
			if (pendingLoad == null) {
				pendingLoad = new PendingLoad(this);
			}
			pendingLoad.type = 3;
		} else {
			try {
				if (pullView != null)
					pullView.setVisibility(View.VISIBLE);
				if (webView != null) {
					pageLoaded = false;
					hasError = false;
					webView.reload();
				}
			} catch (Throwable t) {
			}
		}
	}

}
