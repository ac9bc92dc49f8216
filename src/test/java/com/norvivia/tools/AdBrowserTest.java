package com.norvivia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvivia.tools.handler.ListenerRequestHandler;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacementList;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.webview.AdWebView;
import com.norvivia.tools.libs.adsbase.webview.PullRefreshWebView;
import com.norvivia.tools.libs.adsbase.widget.BottomToolbar;
import com.norvivia.tools.libs.adsbase.widget.TopBar;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBrowserTest {
	private HttpServer server;
	private String page;

	@Before
	public void servePage() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = "<html><body>ad</body></html>".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		page = "http://127.0.0.1:" + server.getAddress().getPort() + "/ad.html";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** A backstage page's bridge controller hands the placement on to the browser, as the SDK does. */
	private ActivityController<AdBrowser> open(int flags) {
		AdPlacement ad = new AdPlacement(0, 0);
		ad.setPlacement(page);
		ad.setFailCount(flags);
		ad.setState(3);
		AdPlacementList list = new AdPlacementList();
		list.addItem(ad);
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(ResultCode.Success,
				new ListenerRequestHandler(app, null, null, new AdPlacement(7, 511)).handlePlacements(list));
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(AdBrowser.class, intent).setup();
	}

	static AdWebView web(AdBrowser browser) {
		View view = ((ViewGroup) browser.webView.getCurrentView()).getChildAt(0);
		return view instanceof PullRefreshWebView ? (AdWebView) ((PullRefreshWebView) view).getRefreshableView()
				: (AdWebView) view;
	}

	@Test
	public void opensThePlacementsPageWithBarsAndCloseButton() {
		AdBrowser browser = open(0x18).get();
		assertEquals(page, shadowOf(web(browser)).getLastLoadedUrl());
		assertTrue(browser.findViewById(2) instanceof TopBar);
		assertTrue(browser.findViewById(4) instanceof BottomToolbar);
		assertEquals(View.VISIBLE, browser.closeButton.getVisibility());
		browser.closeButton.performClick();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void barsGoBackForwardReloadAndClose() {
		AdBrowser browser = open(0x18).get();
		ShadowWebView web = shadowOf(web(browser));
		ViewGroup top = browser.findViewById(2), bottom = browser.findViewById(4);
		web.performSuccessfulPageLoadClientCallbacks();
		web.pushEntryToHistory(page);
		web.pushEntryToHistory(page + "?2");
		browser.loadUrl(page + "?2");
		ShadowLooper.idleMainLooper();
		assertTrue(bottom.getChildAt(1).isEnabled());
		assertFalse(bottom.getChildAt(2).isEnabled());
		bottom.getChildAt(1).performClick();
		assertEquals(1, web.getGoBackInvocations());
		bottom.getChildAt(2).performClick();
		assertEquals(1, web.getGoForwardInvocations());
		top.getChildAt(2).performClick();
		assertEquals(1, web.getReloadInvocations());
		top.getChildAt(0).performClick();
		assertEquals(2, web.getGoBackInvocations());
		assertFalse(browser.isFinishing());
		top.getChildAt(1).performClick();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void refreshByButtonInPullModeReloadsThroughThePullView() {
		AdBrowser browser = open(0x30).get();
		ShadowChoreographer.setPaused(true);
		ShadowWebView web = shadowOf(web(browser));
		((ViewGroup) browser.findViewById(2)).getChildAt(2).performClick();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(1, web.getReloadInvocations());
	}

	@Test
	public void backKeyGoesBackOrLeaves() {
		AdBrowser browser = open(0).get();
		ShadowWebView web = shadowOf(web(browser));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		web.setCanGoBack(true);
		assertTrue(browser.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, web.getGoBackInvocations());
		web.setCanGoBack(false);
		browser.dispatchKeyEvent(back);
		browser.dispatchKeyEvent(KeyEvent.changeAction(back, KeyEvent.ACTION_UP));
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(browser.isFinishing());
	}

	@Test
	public void lifecyclePausesResumesAndReleasesTheWebView() {
		ActivityController<AdBrowser> controller = open(0);
		AdWebView view = web(controller.get());
		ShadowWebView web = shadowOf(view);
		assertTrue(web.wasOnResumeCalled());
		controller.pause();
		assertTrue(web.wasOnPauseCalled());
		controller.stop().destroy();
		String target = Integer.toHexString(System.identityHashCode(view));
		com.norvivia.tools.libs.adsbase.k.dispatch.CallbackDispatcher.getInstance().deliver(target, "javascript:x()");
		assertEquals(page, web.getLastLoadedUrl());
	}
}
