/*
 * Drives AdBrowser under Robolectric: open() passes a built AdPlacement through
 * ListenerRequestHandler.handlePlacements and launches the activity from the intent that call
 * starts, and web() finds its AdWebView. Each test then acts on the bars, keys, lifecycle, bridge
 * actions, pull header or page events and reads the outcome from ShadowWebView counters and view
 * states. Posted work runs only when a test idles the main looper.
 */
package com.norvivia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norvivia.tools.handler.ListenerRequestHandler;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacement;
import com.norvivia.tools.libs.adsbase.adconfig.AdPlacementList;
import com.norvivia.tools.libs.adsbase.bridge.ResultCode;
import com.norvivia.tools.libs.adsbase.g.DownloadStrings;
import com.norvivia.tools.libs.adsbase.k.dispatch.CallbackDispatcher;
import com.norvivia.tools.libs.adsbase.ui.refresh.RefreshState;
import com.norvivia.tools.libs.adsbase.webview.AdWebView;
import com.norvivia.tools.libs.adsbase.webview.PullRefreshWebView;
import com.norvivia.tools.libs.adsbase.widget.BottomToolbar;
import com.norvivia.tools.libs.adsbase.widget.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdBrowserTest {
	private final String page = "http://127.0.0.1/ad.html";

	/** A backstage page's bridge controller hands the placement on to the browser, as the SDK does. */
	private ActivityController<AdBrowser> open(int flags) {
		AdPlacement ad = new AdPlacement(0, 0);
		ad.setPlacement(page);
		// The flags go unchanged into the fail count; 0x18 is used where bars and a close button
		// are expected, 0x30 where the header is pulled.
		ad.setFailCount(flags);
		ad.setState(3);
		AdPlacementList list = new AdPlacementList();
		list.addItem(ad);
		Application app = RuntimeEnvironment.getApplication();
		// The started intent is what carries the placement; if none was started,
		// getNextStartedActivity gives null and the browser opens with no placement.
		assertEquals(ResultCode.Success,
				new ListenerRequestHandler(app, null, null, new AdPlacement(7, 511)).handlePlacements(list));
		Intent intent = shadowOf(app).getNextStartedActivity();
		// setup() runs create through resume, so the web view has already been resumed when a test
		// first looks at it.
		return Robolectric.buildActivity(AdBrowser.class, intent).setup();
	}

	static AdWebView web(AdBrowser browser) {
		// The current view's first child is either the AdWebView itself or a PullRefreshWebView
		// wrapping it, which is unwrapped here.
		View view = ((ViewGroup) browser.webView.getCurrentView()).getChildAt(0);
		return view instanceof PullRefreshWebView ? (AdWebView) ((PullRefreshWebView) view).getRefreshableView()
				: (AdWebView) view;
	}

	@Test
	public void opensThePlacementsPageWithBarsAndCloseButton() {
		AdBrowser browser = open(0x18).get();
		assertEquals(page, shadowOf(web(browser)).getLastLoadedUrl());
		// Ids 2 and 4 are the top bar and the bottom toolbar; later tests find the bars by the
		// same ids.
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
		// Two history entries with the second current leave back possible and forward not; idling
		// the looper lets the toolbar show those states.
		web.performSuccessfulPageLoadClientCallbacks();
		web.pushEntryToHistory(page);
		web.pushEntryToHistory(page + "?2");
		browser.loadUrl(page + "?2");
		ShadowLooper.idleMainLooper();
		assertTrue(bottom.getChildAt(1).isEnabled());
		assertFalse(bottom.getChildAt(2).isEnabled());
		// Bottom children 1 and 2 are back and forward; performClick runs the disabled forward
		// button's listener all the same.
		bottom.getChildAt(1).performClick();
		assertEquals(1, web.getGoBackInvocations());
		bottom.getChildAt(2).performClick();
		assertEquals(1, web.getGoForwardInvocations());
		// Top children 0, 1 and 2 are back, close and reload; only close finishes the activity.
		top.getChildAt(2).performClick();
		assertEquals(1, web.getReloadInvocations());
		top.getChildAt(0).performClick();
		assertEquals(2, web.getGoBackInvocations());
		assertFalse(browser.isFinishing());
		top.getChildAt(1).performClick();
		assertTrue(browser.isFinishing());
	}

	@Test
	public void withoutAPlacementItFinishesAtOnce() {
		// No intent means no placement, so create alone finishes the activity; destroy must still
		// pass afterwards.
		ActivityController<AdBrowser> controller = Robolectric.buildActivity(AdBrowser.class).create();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}

	@Test
	public void backKeyGoesBackOrLeaves() {
		AdBrowser browser = open(0).get();
		ShadowWebView web = shadowOf(web(browser));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Without history, the down and up pair reaches the default back handling, which finishes
		// the activity with no further goBack.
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
		assertTrue(web.wasDestroyCalled());
		// Pages are addressed by their web view's identity hash in hex; once the view is
		// destroyed, a script sent there is not loaded.
		String target = Integer.toHexString(System.identityHashCode(view));
		CallbackDispatcher.getInstance().deliver(target, "javascript:x()");
		assertEquals(page, web.getLastLoadedUrl());
	}

	@Test
	public void bridgeActionsReachTheirHandlersAndAnswerThePage() {
		AdBrowser browser = open(0).get();
		AdWebView web = web(browser);
		// invoke takes the action, its JSON argument, a callback name and an id; with no callback,
		// nothing answers the page after the load.
		web.invoke("AdLoadAction", "{\"\":\"" + page + "?next\"}", null, null);
		ShadowLooper.idleMainLooper();
		assertEquals(page + "?next", shadowOf(web).getLastLoadedUrl());
		web.invoke("ActivityAdLoadAction", "{\"\":\"" + page + "?app\"}", "cb", "7");
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(browser).getNextStartedActivity();
		assertEquals(page + "?app", ((AdPlacement) next.getSerializableExtra(AdPlacement.DEFAULT_SOURCE)).getPlacement());
		assertEquals("javascript:cb(7,{\"\":0})", shadowOf(web).getLastLoadedUrl());
		web.invoke("AdLayoutRequestAction", "{\"\":\"" + page + "\"}", "cb", "8");
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:cb(8,{\"\":4})", shadowOf(web).getLastLoadedUrl());
		// An unknown action still answers its callback, with null as the result.
		web.invoke("AdUnknownAction", "{}", "cb", "9");
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:cb(9,null)", shadowOf(web).getLastLoadedUrl());
	}

	private static MotionEvent touch(int action, float y) {
		// Events differ only in y, so each move is a straight pull downward.
		return MotionEvent.obtain(0, 0, action, 0, y, 0);
	}

	@Test
	public void pullHeaderShowsItsStatesAndPullAndRefreshButtonReload() {
		AdBrowser browser = open(0x30).get();
		// With frames paused, the header keeps the state the last touch left until the looper is
		// idled.
		ShadowChoreographer.setPaused(true);
		AdWebView web = web(browser);
		PullRefreshWebView pull = browser.webView.getPullView();
		TextView status = pull.getHeaderLoadingLayout().findViewById(4);
		pull.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
		// A move of 20 makes the wrapper take the gesture; 40 shows pull-to-refresh and 1000
		// passes the release point.
		assertTrue(pull.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 20)));
		pull.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 40));
		assertEquals(DownloadStrings.getPullToRefresh(), status.getText().toString());
		pull.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 1000));
		assertEquals(DownloadStrings.getReleaseToRefresh(), status.getText().toString());
		// Release starts loading; the reload is issued only after 200 ms of idling.
		pull.onTouchEvent(touch(MotionEvent.ACTION_UP, 1000));
		assertEquals(DownloadStrings.getLoading(), status.getText().toString());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(RefreshState.RESET, pull.getHeaderLoadingLayout().getState());
		((ViewGroup) browser.findViewById(2)).getChildAt(2).performClick();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(2, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void pageEventsShowProgressAndTheErrorViewWhoseRetryReloads() {
		AdBrowser browser = open(0).get();
		AdWebView web = web(browser);
		ViewGroup container = (ViewGroup) browser.webView.getCurrentView();
		// The web view is child 0, the progress view child 1, and child 2 an error view holding
		// its message and a retry button.
		View progress = container.getChildAt(1);
		ViewGroup error = (ViewGroup) container.getChildAt(2);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, page, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// A load error hides the progress and web views; retry reloads once and shows the web view
		// again in place of the error view.
		client.onReceivedError(web, -2, "offline", page);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(DownloadStrings.getLoadFailed(), ((TextView) error.getChildAt(0)).getText().toString());
		error.getChildAt(1).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, web.getVisibility());
	}
}
