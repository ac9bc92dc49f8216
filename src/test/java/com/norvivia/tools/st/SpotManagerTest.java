/*
 * Tests SpotManager, a per-process singleton reached through getInstance. Reflection clears its
 * static instance before the class and after each test, so every test gets a new manager bound to
 * that test's new application. The start helper sets a schedule delay and calls startWith with a
 * SplashAd and an Events recorder. assertSplashEnds waits for the activity to finish, then checks
 * the log and the started Target. The other tests work on the manager's prefs, dataJson,
 * parseConfig and onItemShown directly.
 */
package com.norvivia.tools.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.norvivia.tools.LocalServer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SpotManagerTest {

	/**
	 * An empty activity that the splash opens when it ends; tests compare started intents against
	 * its class name.
	 */
	public static class Target extends Activity {
	}

	/** Records the callbacks in the order they come. */
	static class Events implements AdCallback {
		final StringBuilder log = new StringBuilder();

		public void onShown() { log.append("shown "); }

		public void onFailed() { log.append("failed "); }

		public void onDismissed() { log.append("dismissed "); }

		public void onClicked() { log.append("clicked "); }
	}

	Activity activity;

	/** The manager is made once a process, by the app; each test has a new app, so none is left. */
	@BeforeClass
	public static void forgetManager() throws Exception {
		// The static field is found by the name "instance", so renaming it in SpotManager breaks
		// this reset.
		Field instance = SpotManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Each test starts once the app's preload has run its course. */
	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicBoolean fetched = new AtomicBoolean();
		// The serial executor runs tasks in the order queued, so this task finishing means every
		// task queued before it, such as the app's preload, has run.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> fetched.set(true));
		LocalServer.waitFor(fetched::get);
	}

	@After
	public void tearDown() throws Exception {
		// destroy runs before the reset, so the receiver and any timeout are released before the
		// instance is dropped.
		SpotManager.getInstance(activity).destroy();
		forgetManager();
	}

	private Events start(SpotManager mgr, int timeoutMs) {
		// The tests pass 60000, 50 or 300 ms here, depending on whether the timeout should matter.
		mgr.setScheduleDelay(timeoutMs);
		Events events = new Events();
		mgr.startWith(activity, new SplashAd(activity, Target.class), events);
		return events;
	}

	private void assertSplashEnds(SpotManager mgr, int timeoutMs, String log) throws Exception {
		Events events = start(mgr, timeoutMs);
		// The wait's result is not asserted; if the activity never finishes, the log and intent
		// checks that follow fail instead.
		LocalServer.waitFor(activity::isFinishing);
		assertEquals(log, events.log.toString());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Target.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void appPreloadFailsQuietlyAndSplashWithoutAdReportsFailureAndOpensTarget() throws Exception {
		SpotManager mgr = SpotManager.getInstance(activity);
		// The manager keeps the application, not the activity passed to getInstance.
		assertSame(RuntimeEnvironment.getApplication(), mgr.appContext);
		// An empty data pref shows that the preload stored nothing.
		assertEquals("", mgr.prefs.getString("data", ""));
		assertSplashEnds(mgr, 60000, "failed dismissed ");
	}

	@Test
	public void expiredSplashOpensTargetWhileLoadingIsPaused() throws Exception {
		SpotManager mgr = SpotManager.getInstance(activity);
		// With loading paused, only the 50 ms delay can end the splash, so no failed is logged
		// before dismissed.
		mgr.setPaused(true);
		assertSplashEnds(mgr, 50, "dismissed ");
	}

	@Test
	public void destroyUnregistersScreenReceiverAndCancelsTimeout() throws Exception {
		SpotManager mgr = SpotManager.getInstance(activity);
		ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
		// The SCREEN_OFF receiver is registered when the manager is made, before any start.
		assertTrue(shadowApp.hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
		mgr.setPaused(true);
		Events events = start(mgr, 300);
		assertFalse(mgr.isAdActive());
		mgr.destroy();
		assertFalse(shadowApp.hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
		// Sleeping 600 ms is twice the 300 ms delay; idling afterwards runs any timeout that was
		// still posted, and the empty log shows none was.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", events.log.toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void longExpiryKeepsCacheFresh() {
		SpotManager mgr = SpotManager.getInstance(activity);
		// The last request is 7,200,000 ms (two hours) old and exp is 3000000; the cache must
		// still count as fresh.
		mgr.prefs.edit().putString("data", "{\"exp\":3000000}")
				.putLong("lastRequestTime", System.currentTimeMillis() - 7200000L).commit();
		// The prefs are committed first, so parseConfig sees the values written above.
		mgr.parseConfig(null);
		assertTrue(mgr.hasFreshCache(SpotManager.KIND_NONE));
	}

	@Test
	public void itemShownWithUnreadableDataClearsIt() {
		SpotManager mgr = SpotManager.getInstance(activity);
		mgr.prefs.edit().putString("data", "x").commit();
		// Both the stored pref and the in-memory copy hold the unparsable "x", so onItemShown must
		// reset the pref to "" rather than fail.
		mgr.dataJson = "x";
		mgr.onItemShown(SpotManager.KIND_NONE);
		assertEquals("", mgr.prefs.getString("data", null));
	}
}
