/*
 * Tests VoiceManager's static handlers without the recognizer. setUp makes the test activity the
 * app's current one and starts listening with a main-looper Handler that files each message by its
 * what field. Tests feed handleRecognizerResult JSON pieces or handleSemanticJson results, idle
 * two seconds and read the last message. music also drains the started service intents to find the
 * path sent to MusicService.
 */
package com.seltavan.wanbei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.RecognizerResult;
import com.seltavan.wanbei.app.YCYApp;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the voice jobs rest on: recognized pieces joined by sn, the song chosen, the
 * forecast day chosen, and the failure replies.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

	private final List<String> said = new ArrayList<String>();
	private final List<String> replies = new ArrayList<String>();
	/**
	 * A what of 1 is recognized text; any other what is a reply.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			(message.what == 1 ? said : replies).add((String) message.obj);
		}
	};
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		YCYApp.getInstance().setCurrentActivity(activity);
		VoiceManager.startListening(activity, handler);
	}

	private String last(List<String> list) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Idles before reading, and throws if nothing has arrived in that list.
		return list.get(list.size() - 1);
	}

	private static RecognizerResult piece(int sn, String word) {
		// One word group with two candidates, the given word and "x"; only the first candidate
		// should end up in the text.
		return new RecognizerResult("{\"sn\":" + sn + ",\"ws\":[{\"cw\":[{\"w\":\"" + word + "\"},{\"w\":\"x\"}]}]}");
	}

	@Test
	public void piecesJoinInSnOrderAndARepeatedSnReplacesItsText() {
		VoiceManager.handleRecognizerResult(new RecognizerResult(
				"{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"打开\"},{\"w\":\"大开\"}]},{\"cw\":[{\"w\":\"微\"}]}]}"));
		VoiceManager.handleRecognizerResult(piece(2, "信"));
		VoiceManager.handleRecognizerResult(piece(2, "博"));
		last(said);
		// Each result sends the whole text so far: sn 1 gives 打开微, sn 2 adds 信, and a second sn 2
		// swaps 信 for 博.
		assertEquals(Arrays.asList("打开微", "打开微信", "打开微博"), said);

		// After listening restarts, sn 1 alone gives 你好, so the earlier pieces were dropped.
		VoiceManager.startListening(activity, handler);
		VoiceManager.handleRecognizerResult(piece(1, "你好"));
		assertEquals("你好", last(said));
	}

	/** The reply to a music result with these slots, and the path it had MusicService play. */
	private String music(String slots) {
		VoiceManager.handleSemanticJson("{\"rc\":0,\"service\":\"music\",\"operation\":\"PLAY\",\"semantic\":{\"slots\":" + slots + "}}");
		String reply = last(replies);
		for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null;) {
			// Only intents with music_option 0 add their path; an intent without the extra reads
			// as 1 and is skipped.
			if (started.getIntExtra("music_option", 1) == 0) {
				reply += " " + started.getStringExtra("music_path");
			}
		}
		return reply;
	}

	@Test
	public void anExactTitleWinsElseTheLastTitleHoldingTheSong() {
		// The indices are 0 晴天(live), 1 晴天, 2 晴天2 and 3 Sunny, so the paths end in 0.mp3 to 3.mp3.
		Songs.have("晴天(live)", "周杰伦", "晴天", "周杰伦", "晴天2", "阿桑", "Sunny", "Ann");
		assertEquals("正在播放歌曲:晴天 /sdcard/Music/1.mp3", music("{\"song\":\"晴天\"}"));
		// The title and the artist both match regardless of case.
		assertEquals("正在播放歌曲:Sunny /sdcard/Music/3.mp3", music("{\"song\":\"sunny\",\"artist\":\"ANN\"}"));
		assertEquals("正在播放歌曲:晴天2 /sdcard/Music/2.mp3", music("{\"song\":\"晴天\",\"artist\":\"阿桑\"}"));
		// With an artist no song has, the exact title at index 1 is not taken; the last title
		// containing 晴天, index 2, is.
		assertEquals("正在播放歌曲:晴天2 /sdcard/Music/2.mp3", music("{\"song\":\"晴天\",\"artist\":\"王菲\"}"));
		// No title contains the song, so the reply carries no path.
		assertEquals("没有找到歌曲:雨天", music("{\"song\":\"雨天\"}"));
	}

	private static String day(int fromToday) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, fromToday);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	private static String forecast(int fromToday, String weather) {
		return "{\"date\":\"" + day(fromToday) + "\",\"weather\":\"" + weather
				+ "\",\"tempRange\":\"1℃~9℃\",\"airQuality\":\"良\",\"wind\":\"北风\",\"windLevel\":\"3\"}";
	}

	private String weather(String datetime) {
		VoiceManager.handleSemanticJson("{\"rc\":0,\"service\":\"weather\",\"operation\":\"QUERY\",\"semantic\":{\"slots\":"
				+ "{\"location\":{\"cityAddr\":\"北京\"},\"datetime\":" + datetime + "}},\"data\":{\"result\":["
				+ forecast(0, "晴") + "," + forecast(1, "雨") + "]}}");
		return last(replies);
	}

	@Test
	public void todayReadsItsDayAndOtherDatesReadEveryDay() {
		// CURRENT_DAY reads only today's entry.
		assertEquals("北京今天的天气：晴 , 温度：1℃~9℃ , 空气质量：良 , 风向：北风 , 风级：3级",
				weather("{\"date\":\"CURRENT_DAY\",\"type\":\"DT_BASIC\"}"));
		String days = weather("{\"date\":\"" + day(0) + "\",\"dateOrig\":\"这几天\",\"type\":\"DT_INTERVAL\"}");
		// An interval lists every day in the data, in order, each as the date followed by its
		// weather, with "；" after each day's wind level.
		assertTrue(days, days.startsWith("北京这几天的天气：" + day(0) + " , 天气：晴 , ") && days.contains("级；" + day(1) + " , 天气：雨 , "));
		// A date that is not in the data gets the weather failure reply.
		assertEquals("查询天气失败，请稍后再试", weather("{\"date\":\"2000-01-01\",\"dateOrig\":\"今天\",\"type\":\"DT_BASIC\"}"));
	}

	@Test
	public void aFailedOrUnknownResultGetsTheFailureReply() {
		String fail = activity.getString(com.seltavan.wanbei.R.string.semantic_understanding_fail);
		VoiceManager.handleSemanticJson("{\"rc\":0,\"service\":\"cookbook\",\"operation\":\"QUERY\"}");
		assertEquals(fail, last(replies));
		VoiceManager.handleSemanticJson("{\"rc\":0,\"service\":\"weather\",\"operation\":\"QUERY\"}");
		assertEquals(fail, last(replies));
		// Each bad result gives exactly one reply: a service with no handler, and a weather result
		// with no data.
		assertEquals(2, replies.size());
	}
}
