/*
 * Resolves the package's launch intent, builds SplashActivity from it, and steps the main looper
 * until the splash starts another activity. It then builds MainActivity from that very intent and
 * checks its first talk row. show and print write every non-empty TextView in a window's view tree
 * to standard output, depth first.
 */
package com.seltavan.wanbei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.ui.activity.MainActivity;
import com.seltavan.wanbei.ui.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: YCYApp from the manifest, the launcher's SplashActivity, and the splash running its
 * course to MainActivity; prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashRunsToMainScreen() throws Exception {
		// The cast holds only if the manifest names YCYApp as the application class, which
		// Robolectric then instantiates.
		YCYApp app = (YCYApp) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		show("SplashActivity", splash);
		TextView version = (TextView) splash.findViewById(R.id.text_splash_version);
		assertEquals("万贝语音 V1.5.1", version.getText().toString());

		// The splash ad is asked for after 2 s; with no ad it hands over to MainActivity.
		Intent next = null;
		// At most 100 rounds of 100 ms virtual time, ten seconds in all; the 20 ms real sleep
		// gives background threads time to post their results.
		for (int i = 0; i < 100 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("MainActivity was not started", next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Building MainActivity from the intent the splash sent keeps any extras it carries.
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		show("MainActivity", main);
		// The welcome row is the first child of talk_list.
		TextView welcome = (TextView) ((ViewGroup) main.findViewById(R.id.talk_list)).getChildAt(0);
		assertEquals(main.getString(R.string.hint_welcome), welcome.getText().toString());
	}

	private static void show(String screen, Activity activity) {
		System.out.println("== " + screen);
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Pre-order recursion: a group's own text, if any, is printed before its children.
	 */
	private static void print(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
