/*
 * A mutable holder that the caller fills through setters before building an AdWebView. Unset
 * fields stay null or zero, and each getter returns exactly what its setter last stored, without
 * copies or checks.
 */
package com.norvivia.tools.libs.adsbase.browser.webview.config;

import com.norvivia.tools.libs.adsbase.browser.webview.base.WebClientCallback;
import com.norvivia.tools.libs.adsbase.browser.webview.base.WebPageCallback;
import com.norvivia.tools.libs.adsbase.click.handler.ActionController;
import com.norvivia.tools.libs.adsbase.click.handler.TaskRunner;

/**
 * The settings an AdWebView is built with.
 */
public class WebConfig {
	/**
	 * Zero until setFlags is called.
	 */
	private int flags;
	private TaskRunner taskRunner;
	private WebClientCallback webClientCallback;
	private WebPageCallback webPageCallback;
	/**
	 * The page to load, kept together with postData.
	 */
	private String url;
	private String postData;
	private ActionController actionController;

	/**
	 * Replaces any earlier flags; nothing is combined here.
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setTaskRunner(TaskRunner taskRunner) {
		this.taskRunner = taskRunner;
	}

	/**
	 * Null when no runner was set, so the web view must cope without one.
	 */
	public TaskRunner getTaskRunner() {
		return taskRunner;
	}

	public void setWebClientCallback(WebClientCallback webClientCallback) {
		this.webClientCallback = webClientCallback;
	}

	public WebClientCallback getWebClientCallback() {
		return webClientCallback;
	}

	public void setWebPageCallback(WebPageCallback webPageCallback) {
		this.webPageCallback = webPageCallback;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setPostData(String postData) {
		this.postData = postData;
	}

	public void setActionController(ActionController actionController) {
		this.actionController = actionController;
	}

	/**
	 * The bridge actions call this controller; null unless setActionController was called.
	 */
	public ActionController getActionController() {
		return actionController;
	}
}
