/*
 * Puts an AdView into a layout under Robolectric and, after a pause and a run of the main looper's
 * messages, checks that a banner which gets no ad stays in its slot with no children.
 */
package com.norvivia.tools.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

	@Test
	public void bannerWithoutAdStaysEmptyInItsSlot() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout slot = new LinearLayout(activity);
		activity.setContentView(slot);
		AdView adView = new AdView(activity, AdSize.BANNER_320X50);
		slot.addView(adView);
		// The sleep leaves time for results to be posted before the looper is idled.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(slot, adView.getParent());
		assertEquals(0, adView.getChildCount());
	}
}
