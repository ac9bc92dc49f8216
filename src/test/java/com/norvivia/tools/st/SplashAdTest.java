/*
 * Robolectric tests for SplashAd driven directly. The show helper builds a splash on a set-up
 * activity, binds a SpotManagerTest.Events recorder, feeds it JSON that names a picture, runs it
 * and idles the main looper. The tests then advance the looper's virtual clock to follow the
 * countdown and the close. They check the callback log, the started Target activity and that the
 * host activity is finishing.
 */
package com.norvivia.tools.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Reuses SpotManagerTest's recorder, so the log is the callback names in order, each followed
	 * by a space.
	 */
	private final SpotManagerTest.Events events = new SpotManagerTest.Events();

	/** Runs the splash as SpotManager.showCached does, with the item's picture mapped as saveResponse maps it. */
	private SplashAd show(String picture) throws Exception {
		SplashAd splash = new SplashAd(activity, SpotManagerTest.Target.class);
		activity.setContentView(splash.getContentView());
		splash.bindCallback(events);
		// The data holds the absolute picture URI under blk.uri, with gif set to 0.
		splash.setData(new JSONObject().put("blk", new JSONObject().put("uri", UriUtils.toAbsoluteUri(picture))).put("gif", 0));
		splash.run();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	@Test
	public void shownSplashCountsDownAndItsCloseButtonEndsItOnce() throws Exception {
		// The picture is written to external storage before show, and the log then starts with
		// shown, so the splash has found the file.
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		Files.write(new File(dir, "splash.png").toPath(), new byte[] { 1, 2, 3 });
		SplashAd splash = show("splash.png");
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// After two seconds of virtual looper time, the overlay is expected to read 3.
		looper.idleFor(Duration.ofSeconds(2));
		assertEquals("3", splash.overlayView.getText().toString());
		assertTrue(splash.closeButton.performClick());
		// Five more seconds let any pending countdown tick run; the log must still hold one
		// dismissed, so the timer must not end the splash a second time.
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals("shown dismissed ", events.log.toString());
		assertEquals(SpotManagerTest.Target.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void splashWithoutPictureOpensTargetOnceAtOnce() throws Exception {
		// No file is written for this name, so the splash never reports shown.
		SplashAd splash = show("missing.png");
		splash.notifyDone();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("dismissed ", events.log.toString());
		assertTrue(activity.isFinishing());
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		// The second read is null, so exactly one activity was started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
