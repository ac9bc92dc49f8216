package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the speech SDK's TextUnderstander and its cloud semantic service: a small
 * replacement that works out the service's JSON from the text itself, for
 * - opening an app ("打开微信"): service app, operation LAUNCH, slots.name;
 * - playing a song ("播放晴天", "播放周杰伦的晴天"): service music, operation PLAY, slots.song, slots.artist;
 * - the weather of a city ("北京天气", "上海明天的天气", "广州未来几天的天气"): service weather,
 *   operation QUERY, slots.location.cityAddr and slots.datetime, and in data.result the city's
 *   forecasts, dated from today on, from forecast.txt beside this file;
 * - the time or the date ("现在几点", "明天星期几"): operation ANSWER, answer.text.
 * Anything else gets rc 4 (not understood). The answer comes on the main thread, as the service's would.
 */
public class TextUnderstander {
	private static final String[] DAYS = { "今天", "明天", "后天" };
	private static final Pattern LAUNCH = Pattern.compile("(?:打开|启动)(.+)");
	/** An artist, when said, stands before "的" or "唱的" and has two characters at least. */
	private static final Pattern PLAY = Pattern.compile("(?:播放|我想听|我要听|来一首|放一首)(?:(.{2,}?)唱?的)?(.+)");
	private static final Pattern COMING_DAYS = Pattern.compile("(?:未来|最近|这)[几两三四]天");

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable pending;

	public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
		listener.onInit(ErrorCode.SUCCESS);
		return new TextUnderstander();
	}

	public boolean isUnderstanding() {
		return pending != null;
	}

	public void cancel() {
		handler.removeCallbacks(pending);
		pending = null;
	}

	public int understandText(final String text, final TextUnderstanderListener listener) {
		cancel();
		pending = new Runnable() {
			@Override
			public void run() {
				pending = null;
				try {
					listener.onResult(new UnderstanderResult(understand(text).toString()));
				}
				catch (IOException | JSONException e) {
					listener.onError(new SpeechError(ErrorCode.ERROR_UNKNOWN, e.toString()));
				}
			}
		};
		handler.post(pending);
		return ErrorCode.SUCCESS;
	}

	private static JSONObject understand(String said) throws IOException, JSONException {
		// The recognizer ends what it heard with punctuation.
		String text = said.replaceAll("[\\p{P}\\s]+$", "");
		JSONObject result = new JSONObject().put("rc", 0);
		JSONObject slots = new JSONObject();
		int day = -1;
		for (int i = 0; i < DAYS.length && day < 0; i++) {
			if (text.contains(DAYS[i])) {
				day = i;
			}
		}
		Matcher matcher;
		String answer = null;
		if ((matcher = LAUNCH.matcher(text)).matches()) {
			result.put("service", "app").put("operation", "LAUNCH");
			slots.put("name", matcher.group(1));
		}
		else if (text.contains("天气")) {
			JSONArray forecasts = forecasts(text);
			if (forecasts.length() == 0) {
				return result.put("rc", 4);
			}
			result.put("service", "weather").put("operation", "QUERY")
					.put("data", new JSONObject().put("result", forecasts));
			slots.put("location", new JSONObject().put("cityAddr", forecasts.getJSONObject(0).get("city")));
			JSONObject datetime = new JSONObject().put("type", "DT_BASIC").put("date", "CURRENT_DAY");
			if ((matcher = COMING_DAYS.matcher(text)).find()) {
				datetime.put("type", "DT_INTERVAL").put("date", date(0, "yyyy-MM-dd")).put("dateOrig", matcher.group());
			}
			else if (day >= 0) {
				datetime.put("date", date(day, "yyyy-MM-dd")).put("dateOrig", DAYS[day]);
			}
			slots.put("datetime", datetime);
		}
		else if ((matcher = PLAY.matcher(text)).matches()) {
			result.put("service", "music").put("operation", "PLAY");
			slots.put("song", matcher.group(2)).putOpt("artist", matcher.group(1));
		}
		else if (text.contains("几点") || text.contains("时间")) {
			answer = "现在是" + date(0, "H点m分");
		}
		else if (text.matches(".*(几号|日期|星期几|礼拜几).*")) {
			day = Math.max(day, 0);
			answer = DAYS[day] + "是" + date(day, "yyyy年M月d日EEEE");
		}
		else {
			return result.put("rc", 4);
		}
		if (answer != null) {
			return result.put("service", "datetime").put("operation", "ANSWER")
					.put("answer", new JSONObject().put("text", answer));
		}
		return result.put("semantic", new JSONObject().put("slots", slots));
	}

	/** The forecasts of the first city of forecast.txt that the text names, dated from today on. */
	private static JSONArray forecasts(String text) throws IOException, JSONException {
		InputStream in = TextUnderstander.class.getResourceAsStream("forecast.txt");
		if (in == null) {
			throw new IOException("forecast.txt is not on the class path");
		}
		JSONArray forecasts = new JSONArray();
		String city = null;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				String[] fields = line.split("\t");
				if (fields.length == 6 && text.contains(fields[0]) && (city == null || city.equals(fields[0]))) {
					city = fields[0];
					forecasts.put(new JSONObject().put("date", date(forecasts.length(), "yyyy-MM-dd"))
							.put("city", city).put("weather", fields[1]).put("tempRange", fields[2])
							.put("airQuality", fields[3]).put("wind", fields[4]).put("windLevel", fields[5]));
				}
			}
		}
		return forecasts;
	}

	/** The day so many days from today, in the pattern. */
	private static String date(int daysFromToday, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
		return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
	}
}
