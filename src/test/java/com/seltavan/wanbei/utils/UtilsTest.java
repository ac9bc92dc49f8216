/*
 * Tests ConfigUtils' defaults and AppUtils.formatRelativeTime. The first test clears ConfigUtils'
 * static editor through reflection so that no saved value hides the defaults. The second checks
 * the relative-time text at offsets on both sides of each unit boundary.
 */
package com.seltavan.wanbei.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void unsetVoiceTypeIsTheFirstAndUnsetSpeedIsHalf() throws Exception {
		// The private static field is found by the name "editor", so renaming it breaks this test.
		Field editor = ConfigUtils.class.getDeclaredField("editor");
		editor.setAccessible(true);
		((SharedPreferences.Editor) editor.get(null)).clear().commit();
		assertEquals(0, ConfigUtils.getVoiceType());
		assertEquals(50, ConfigUtils.getVoiceSpeed());
		// A stored 0 reads back as 0 and is not replaced by the default of 50.
		ConfigUtils.setVoiceSpeed(0);
		assertEquals(0, ConfigUtils.getVoiceSpeed());
	}

	@Test
	public void relativeTimeTakesTheLargestWholeUnitAndADateAfterAWeek() {
		Context context = RuntimeEnvironment.getApplication();
		long now = System.currentTimeMillis();
		long minute = 60 * 1000L;
		long day = 24 * 60 * minute;
		// 30.5 s ago gives 30 seconds: whole units are truncated, not rounded.
		assertEquals("30秒前", AppUtils.formatRelativeTime(context, now - 30500));
		assertEquals("5分钟前", AppUtils.formatRelativeTime(context, now - 5 * minute - 1000));
		// 90 minutes is one whole hour, and 47 hours is still only one whole day.
		assertEquals("1小时前", AppUtils.formatRelativeTime(context, now - 90 * minute));
		assertEquals("1天前", AppUtils.formatRelativeTime(context, now - 47 * 60 * minute));
		assertEquals("7天前", AppUtils.formatRelativeTime(context, now - 7 * day));
		// Seven days still reads as relative; eight days switches to a month-day date.
		assertEquals(new SimpleDateFormat("MM月dd日").format(new Date(now - 8 * day)),
				AppUtils.formatRelativeTime(context, now - 8 * day));
		// A time one day ahead gives an empty string.
		assertEquals("", AppUtils.formatRelativeTime(context, now + day));
	}
}
