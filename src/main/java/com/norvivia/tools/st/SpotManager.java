/*
 * Singleton that fetches, caches and rotates ad items and shows them as splash ads or backstage
 * spot views. fetchRemoteData gets server JSON, and saveResponse stores it in SharedPreferences
 * under "data" along with the current item index. hasFreshCache reloads it while the last request
 * is within expireSeconds. The display entry points check freshness, then either show the current
 * item or start a load through requestLoad. onItemShown advances the index and drops the cache
 * after the last item, which triggers a preload. Much of the state is static and shared, and
 * isRequesting blocks overlapping shows.
 */
package com.norvivia.tools.st;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.norvivia.tools.adview.BackstageAd;
import com.norvivia.tools.adview.CustomerSpotView;
import com.norvivia.tools.cache.AdRequester;
import com.norvivia.tools.cache.ComponentChecker;
import com.norvivia.tools.core.common.ErrorMessages;
import com.norvivia.tools.cache.FileCache;
import com.norvivia.tools.core.common.SpotConfig;
import com.norvivia.tools.cache.StringTable;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.adsbase.env.check.EnvironmentChecker;
import com.norvivia.tools.libs.base.data.JsonUtils;
import com.norvivia.tools.libs.util.text.StringUtils;
import com.norvivia.tools.libs.common.codec.ZipUtils;
import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.base.net.NetworkUtils;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.base.device.DeviceInfo;
import com.norvivia.tools.libs.util.log.Logger;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotManager {

	public static final int KIND_NONE = 0;

	public static final int KIND_FIRST = 1;

	public static final int KIND_SECOND = 2;

	public static final int FLAG_TRUE = 1;

	public static final int FLAG_FALSE = 0;

	protected static final String defaultPrefsName = SpotConfig.getDefaultPrefsName();

	protected static final String secondaryPrefsName = SpotConfig.getSecondaryPrefsName();

	/**
	 * This is re-chosen on every getInstance call, but prefs is opened with it only once, in the
	 * constructor.
	 */
	public static String prefsName = secondaryPrefsName;

	/**
	 * 上次显示的时间
	 */
	private static long lastShowTime = 0L;

	/**
	 * Set when startBackstage begins a show. isAdActive(true) treats a check within touchWindowMs
	 * of it as still active.
	 */
	private static long lastCheckTime = 0L;

	public final String cacheTag = SpotConfig.getCacheTag();

	protected static boolean hasCache = false;

	public static String emptyText = "";

	private static SpotManager instance;

	private final String indexKey = StringTable.getIndexKey();

	/**
	 * Guards showAdInternal against re-entry. It is cleared on its failure paths and whenever more
	 * than 10 ms have passed since the stored last show.
	 */
	public static boolean isRequesting = false;

	protected static boolean preloadEnabled = true;

	/**
	 * Position of the current item in the cached item array. It is stored inside the cached JSON
	 * under indexKey and wrapped back to 0 by onItemShown and currentItem.
	 */
	private static int itemIndex = 0;

	public static int kindIdle = 0;

	public static int kindActive = 1;

	public static int kindDone = 2;

	protected Context appContext;

	protected SharedPreferences prefs;

	protected String cacheId;

	/**
	 * In-memory copy of the prefs "data" entry. An empty value means no cached response.
	 */
	protected String dataJson;

	boolean isActivityMode;

	protected SplashAd splashAd;

	private BackstageAd backstageAd;

	private Timer timer;

	protected TimerTask timerTask;

	protected static long fetchDelay = 0;

	/**
	 * 客户端显示间隔
	 */
	private int showIntervalSec = 10;

	private final int minInterval = 10;// 最小的间隔10秒

	private final long touchWindowMs = 2000L;

	/**
	 * True while fetchRemoteData runs. requestLoad does nothing until it is cleared.
	 */
	private boolean isPaused = false;

	private final BroadcastReceiver screenReceiver = new ScreenReceiver(this);

	/**
	 * When false, startBackstage returns without showing anything.
	 */
	boolean loadEnabled = true;

	/**
	 * Passed to BackstageAd, and decides whether saveResponse looks at "rtg" or "blk" first for an
	 * item's picture.
	 */
	int sourceType = KIND_NONE;

	/**
	 * 过期时间s,3600
	 */
	private int expireSeconds = 3600;

	public String webUrl = "";

	public String webDir = "";

	protected String fallbackUrl = "";

	/**
	 * 当前数据集中的数量
	 */
	private int itemCount = 0;

	/**
	 * Stays -1 until setAnimationType is called, and is passed to each backstage ad.
	 */
	private int animType = -1;

	/**
	 * Milliseconds startTimer waits before running ExpireTask.
	 */
	private int scheduleDelay = 3000;

	/**
	 * 获取实例
	 */
	public static SpotManager getInstance(Context context) {
		// prefsName is updated before the instance check, so it only affects the prefs file when
		// this call creates the instance.
		if (DeviceInfo.isSecondary()) {
			prefsName = secondaryPrefsName;
		} else {
			prefsName = defaultPrefsName;
		}
		try {
			if (instance == null) {
				instance = new SpotManager(context);
			}
		} catch (Throwable e) {
			// If construction throws, null is returned and the next call tries again.
			e.printStackTrace();

			Logger.error(e);
		}
		return instance;
	}

	private SpotManager(Context context) {
		try {
			appContext = context;
			ComponentChecker.checkComponents(context);

			final IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);

			// Registered on the application context, which is where unregisterScreenReceiver
			// removes it.
			context.getApplicationContext().registerReceiver(screenReceiver,
					filter);

			// Sets the content prefix that saveResponse later uses to build picture URIs.
			UriUtils.initPrefix(context);

			prefs = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			// A null argument makes parseConfig load the stored "data" JSON, so settings from the
			// last response apply from start-up.
			parseConfig(null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置加载延迟时间,单位毫秒
	 * 
	 * @param milis
	 *            毫秒
	 */
	public void setScheduleDelay(int milis) {
		scheduleDelay = milis;
	}

	public long getFetchDelay() {
		return fetchDelay;
	}

	/**
	 * 设置延时加载时间
	 */
	public void setFetchDelay(long delay) {
		SpotManager.fetchDelay = delay;
	}

	/**
	 * check enviroment for ad
	 */
	public static boolean checkEnvironment(Context context) {
		return EnvironmentChecker.isSupported(context);
	}

	public void startWith(final Context context, final SplashAd splash,
			final AdCallback callback) {
		if (splash != null) {
			// The callback is bound before any show or load can report to it.
			splash.bindCallback(callback);
		}
		hasCache = hasFreshCache(KIND_NONE);
		sourceType = KIND_NONE;
		isActivityMode = false;
		startTimer();
		this.splashAd = splash;
		if (hasCache) {
			showCached(splash, callback);
		} else {
			Logger.debug(StringTable.getStartNoCacheLog());
			// With no fresh cache, a forced load is requested with KIND_FIRST and the caller's
			// callback.
			requestLoad(true, KIND_FIRST, callback);
		}

	}

	/**
	 * 在指定的Activity中显示开屏广告
	 */
	public void startInActivity(Context context, Class activityClass) {
		// The network check uses appContext, not the given context. Without a network, nothing is
		// shown or loaded.
		if (!NetworkUtils.isAvailable(appContext)) {
			Logger.debug(StringTable.getNoNetworkLog());
		} else {
			hasCache = hasFreshCache(KIND_NONE);
			splashAd = new SplashAd(context, activityClass);
			sourceType = KIND_NONE;
			isActivityMode = true;
			startTimer();
			if (hasCache) {
				showActivityContent(context);
			} else {
				Logger.debug("");
				// forceFetch is true, so this loads even when preloading is disabled.
				requestPreload(hasCache, true, KIND_FIRST);
			}
		}
	}

	/**
	 * 提前加载配置和要显示的内容
	 */
	public void loadResources() {
		try {
			if (prefs != null) {
				// Restores the preload flag saved by the last parseConfig, defaulting to true.
				preloadEnabled = prefs.getBoolean("isPreload", true);
			}

			hasCache = hasFreshCache(KIND_NONE);

			Logger.debug("try to load resources.");
			// Loads only when preloading is enabled. A fresh cache also re-reads the saved
			// interval. Unlike loadResourcesDefault, it uses KIND_FIRST.
			requestPreload(hasCache, false, KIND_FIRST);
		} catch (final Throwable e) {
		}
	}
	/**
	 * 提前加载配置和要显示的内容
	 */
	public void loadResourcesDefault() {
		try {
			if (prefs != null) {
				preloadEnabled = prefs.getBoolean("isPreload", true);
			}

			hasCache = hasFreshCache(KIND_NONE);

			Logger.debug("try to load resources.");
			requestPreload(hasCache, false, KIND_NONE);
		} catch (final Throwable e) {
		}
	}

	/**
	 * 请求服务器端数据.预览缓存
	 * 
	 * @param refresh
	 *            是否为刷新
	 * @param callback
	 *            回调
	 * @param kind
	 *            加载类型
	 */
	private void requestLoad(final boolean refresh, final int kind,
			final AdCallback callback) {
		try {
			// Ignored while fetchRemoteData is running, so fetches do not overlap.
			if (isPaused) {
				return;
			}
		} catch (Throwable e) {
			Logger.error(StringTable.getErrorLog(), e);
			return;
		}

		try {
			// AdLoadTask is created only on the main thread. Other threads post a PostLoadRunnable
			// to the main looper instead. Errors here are swallowed.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				final AdLoadTask task = new AdLoadTask(this, appContext,
						refresh, callback, kind);
				task.execute();
			} else {
				final Handler handler = new Handler(
						Looper.getMainLooper());
				final PostLoadRunnable runAsync = new PostLoadRunnable(
						this, refresh, callback, kind);
				handler.post(runAsync);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * 开启预加载
	 */
	private void requestPreload(final boolean refresh, boolean forceFetch,
			final int kind) {
		// forceFetch bypasses a disabled preload flag and is passed on as requestLoad's refresh
		// argument.
		if (forceFetch || SpotManager.preloadEnabled) {

			// When refresh is set, the saved interval (default 10) replaces the current one.
			if (refresh) {
				this.showIntervalSec = prefs.getInt(StringTable.getIntervalKey(),
						10);
			}

			this.requestLoad(forceFetch, kind, null);

		}
	}

	/**
	 * 显示广告
	 */
	public void showAd(Context context, AdCallback callback) {
		showAdInternal(context, callback);
	}

	/**
	 * 显示广告，不带回调
	 */
	public void showAdSimple(Context context) {
		showAdInternal(context, null);
	}

	private void showAdInternal(final Context context,
			final AdCallback callback) {
		// Interval gate. With showIntervalSec 10 and a last show 4000 ms ago, 4000 <= 10000, so
		// the show fails. A stored 0 makes elapsed huge, so it passes.
		lastShowTime = prefs.getLong("lastShowTime", 0);
		long elapsed = System.currentTimeMillis() - lastShowTime;

		// 两次广告显示的时间间隔
		if (elapsed > 0 && elapsed <= (showIntervalSec * 1000)) {
			Logger.debug(StringTable.getIntervalLog(), showIntervalSec);
			if (callback != null) {
				callback.onFailed();
			}
			isRequesting = false;
			return;
		}

		// Any elapsed above 10 ms clears a leftover isRequesting. Only a very recent or future
		// last-show time keeps it blocking.
		if (elapsed > 10) {

			isRequesting = false;
		}

		if (!isRequesting) {
			isRequesting = true;
			appContext = context;

			Logger.debug(StringTable.getShowStartLog());

			// An interval of 0 is reloaded from prefs and raised to at least minInterval. For
			// example, a stored 5 becomes 10.
			if (showIntervalSec == 0) {

				this.showIntervalSec = prefs.getInt(
						StringTable.getIntervalKey(), 10);
				showIntervalSec = showIntervalSec >= minInterval ? showIntervalSec
						: minInterval;
			}
			hasCache = hasFreshCache(KIND_NONE);
			if (!hasCache) {

				Logger.debug(StringTable.getNoCacheLog());
				// The flag is cleared right away. What happens next is left to the load task and
				// the callback.
				this.requestLoad(true, KIND_NONE, callback);
				isRequesting = false;
			} else {
				// With a fresh cache, the current item is shown as a backstage ad.
				this.startBackstage(context, callback);
			}
		}
	}

	private void startTimer() {
		try {
			if (timer == null) {
				timer = new Timer();
			}
			// Cancels any pending ExpireTask so that only the newest schedule fires.
			if (timerTask != null) {
				timerTask.cancel();
			}
			timerTask = new ExpireTask(this);
			timer.schedule(timerTask, scheduleDelay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示spot戏播框
	 */
	void showCached(final SplashAd splash, final AdCallback callback) {
		ComponentChecker.checkComponents(appContext);
		int type = NetworkUtils.checkConnected(appContext);
		// A result of -1 means no connection. notifyCallback fails the callback and marks the
		// splash as done.
		if (type == -1) {
			notifyCallback(callback, type);
			return;
		}
		try {

			JSONObject adObject = currentItem();

			// Re-reads the cache, which reloads dataJson from prefs and, when fresh, itemCount and
			// itemIndex.
			this.hasCache = hasFreshCache(KIND_NONE);

			splash.setData(adObject);
			// The splash runs as a Runnable on ThreadRunner.
			ThreadRunner.execute(splash);
			// Advances the rotation right after the item is handed to the splash. Exceptions
			// before this point skip it and fail the callback.
			this.onItemShown(KIND_NONE);
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailed();
			}
		}
	}

	void showActivityContent(Context context) {
		// The context must be an Activity, or the cast throws. Its content view is set before the
		// item is bound.
		Activity activity = ((Activity) context);
		activity.setContentView(splashAd.getContentView());
		this.showCached(splashAd, null);
	}

	/**
	 * 从网络获取广告内容
	 */
	String fetchRemoteData() {
		String ret = "";
		try {
			// Every exit path below resets this flag, including the error return and the swallowed
			// exception.
			this.setPaused(true);
			JSONObject json = null;
			try {
				json = new JSONObject();
				json.put("nshw", 1);
				json.put("entc", 2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			ret = AdRequester.postJsonAd(appContext, json);

			JSONObject response = JsonUtils.parse(ret);
			// The code must be 0. A missing field or unparsable response gives -1.
			int errCode = JsonUtils.optInt(response, "c", -1);

			// A failed request returns an empty string, and the stored cache is left untouched.
			if (StringUtils.isEmpty(ret) || errCode != 0) {

				String msg = ErrorMessages.getMessage(errCode);
				Logger.debug(StringTable.getErrorCodeLog(), errCode,
						msg);
				this.setPaused(false);
				return "";
			}
			// Applies exp, sg, preld and wurl from the response, and saves the preload flag and
			// interval.
			this.parseConfig(response);

			Logger.debug(StringTable.getFetchSuccessLog());

			final SharedPreferences.Editor editor = this.prefs.edit();
			// Starts the freshness window that hasFreshCache compares against expireSeconds.
			editor.putLong("lastRequestTime", System.currentTimeMillis());
			editor.commit();

			// Stores the response and resolves the current item's picture. A false result is
			// ignored here.
			this.saveResponse(appContext, ret);

			String zipLink = JsonUtils.optString(response, "zip", "");

			// The archive named by "zip" is unpacked to the zip directory under the
			// external-storage cache folder, in a subfolder named after the archive file.
			String path = Environment.getExternalStorageDirectory()
					+ File.separator + FileCache.cacheDirName
					+ StringTable.getZipDirName() + File.separator;
			File destination = new File(path
					+ FileUtils.getFileName(zipLink));
			// If that folder is missing, the whole zip directory is deleted first, so only one
			// unpacked archive remains.
			if (!destination.exists()) {
				FileUtils.delete(new File(path));
				File source = FileCache.getCachedFile(appContext, zipLink);
				if (source.exists()) {

					boolean succeed = ZipUtils.unzip(source,
							destination.getPath());
					// A failed unzip deletes both the cached archive and the partial output, and
					// webDir keeps its previous value.
					if (!succeed) {
						FileUtils.delete(source);
						FileUtils.delete(destination);
					} else {
						webDir = destination.getPath();
					}

				}
			} else {
				webDir = destination.getPath();
			}

		} catch (final Throwable e) {
		}

		this.setPaused(false);
		// Returns the raw response text. It may be non-empty even if a later step threw.
		return ret;
	}

	private void unregisterScreenReceiver() {
		try {
			if (screenReceiver != null) {
				appContext.getApplicationContext().unregisterReceiver(
						screenReceiver);
			}
		} catch (final Throwable e) {

		}
	}

	/**
	 * 当前应该索引的数据
	 */
	private JSONObject currentItem() {
		JSONObject jsonObj = JsonUtils.parse(dataJson);
		JSONArray items = JsonUtils.optJSONArray(jsonObj,
				StringTable.getItemsKey(), new JSONArray());

		JSONObject adObject = null;
		// Falls back to item 0 when itemIndex is past the end. For example, with 3 items and
		// itemIndex 5, itemIndex resets to 0. Null is returned only when there are no items.
		if (items.length() > itemIndex) {
			adObject = JsonUtils.optJSONObject(items, itemIndex,
					new JSONObject());
		} else if (items.length() > KIND_NONE) {
			itemIndex = KIND_NONE;
			adObject = JsonUtils.optJSONObject(items, itemIndex,
					new JSONObject());
		}
		return adObject;
	}

	/**
	 * 加载的数据项满值后,会保存到以下配置文件中
	 */
	public void onItemShown(int itemKind) {
		// With itemCount 3, index 2 becomes 3, which is >= 3, so it wraps to 0 and a refresh is
		// needed.
		itemIndex++;
		boolean needRefresh = false;
		if (itemIndex >= itemCount) {
			needRefresh = true;
			itemIndex = KIND_NONE;
		}

		JSONObject jsonObj = JsonUtils.parse(dataJson);
		if (jsonObj != null) {
			try {
				// The new index is written into the cached JSON so that a later hasFreshCache
				// resumes at the same item.
				jsonObj.put(indexKey, itemIndex);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			dataJson = jsonObj.toString();
		}

		// After the last item, the stored data is cleared and a preload is requested. The preload
		// runs only if preloading is enabled.
		if (needRefresh) {

			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString("data", "");
			editor.commit();

			dataJson = "";

			this.requestPreload(false, false, KIND_NONE);
		} else {
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString("data", dataJson);
			editor.commit();

			// Follow-up work for the shown item runs on ThreadRunner, and only when the rotation
			// has not wrapped.
			ThreadRunner.execute(new ItemShownRunnable(this, itemKind));

		}
	}

	/**
	 * 释放所有的相关资源
	 */
	public void destroy() {
		// Closes a showing backstage ad with animation before releasing everything else.
		this.isAdActive(false);
		this.unregisterScreenReceiver();
		ThreadRunner.execute(new ReleaseRunnable(this));
		if (timer != null) {
			// Stops the timer and any pending ExpireTask. startTimer creates a new Timer later.
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * @param restart
	 *            是否强行重启
	 */
	private boolean isAdActive(boolean restart) {
		// Only a showing backstage ad counts. Otherwise the result is false and nothing is closed.
		if (backstageAd == null || !backstageAd.isShowing()) {
			return false;
		}

		boolean ret = false;
		final long now = System.currentTimeMillis();

		// In strict mode, a check within 2000 ms of the last startBackstage reports active without
		// closing. At 1500 ms it returns true; at 2500 ms it closes the ad and returns the close
		// result.
		if (restart) {
			final long delta = now - lastCheckTime;
			if (delta > touchWindowMs) {
				ret = backstageAd.closeWithAnimation();
			} else {
				ret = true;
			}
		} else {
			ret = backstageAd.closeWithAnimation();
		}

		return ret;
	}

	public void setPaused(boolean flag) {
		this.isPaused = flag;
	}

	private void notifyCallback(final AdCallback callback, final int errCode) {
		// Logs the connection type code, fails the callback and tells the splash it is done.
		Logger.debug(StringTable.getNetworkErrorLog() + errCode);
		if (callback != null) {
			callback.onFailed();
		}
		if (this.splashAd != null) {
			splashAd.notifyDone();
		}
	}

	/**
	 * Only a "c" of 0 is stored. Without enough space the response goes to CacheStore and prefs
	 * marked "cache"=1, with no picture resolved. Otherwise it needs a non-empty item list. The
	 * current item's picture is mapped to a local content URI and flagged as gif or not.
	 */
	protected synchronized boolean saveResponse(Context ctx, String response) {

		boolean ret = true;
		// Also locks on the current prefsName string object.
		synchronized (prefsName) {
			JSONObject respJson = JsonUtils.parse(response);
			int retCode = JsonUtils.optInt(respJson, "c", -1);

			if (retCode != 0) {
				return false;
			}

			try {
				// The rotation index is stored with the response so hasFreshCache can restore it.
				respJson.put(indexKey, itemIndex);
				if (!FileCache.hasEnoughSpace()) {
					respJson.put("cache", 1);
					// The lifetime is given in milliseconds. For example, exp 3600 gives
					// 3,600,000. On this path dataJson and itemCount are not updated.
					CacheStore.put(ctx, cacheTag,
							respJson.toString(), expireSeconds * 1000L);

					final SharedPreferences.Editor editor = this.prefs.edit();
					editor.putString("data", respJson.toString());
					editor.commit();
					return ret;
				}

				JSONArray items = JsonUtils.optJSONArray(respJson, StringTable.getItemsKey(),
						null);
				if (items == null || items.length() == 0) {
					return false;
				}

				// A non-empty item list is required from here on.
				itemCount = items.length();

				// Only the item at the current index gets its picture resolved. Other items keep
				// their raw entries.
				JSONObject itemJson = JsonUtils.optJSONObject(items, itemIndex,
						null);
				if (itemJson != null) {
					// A sourceType of KIND_NONE prefers "rtg", and any other value prefers "blk".
					// If the preferred entry has no "pic", the other entry is used.
					String mode = sourceType == KIND_NONE ? "rtg" : "blk";
					JSONObject picEntry = JsonUtils.optJSONObject(itemJson, mode,
							new JSONObject());
					String picUrl = JsonUtils.optString(picEntry, "pic", "");
					if (picUrl == null || picUrl.equals("")) {
						mode = mode.equals("rtg") ? "blk" : "rtg";
						picEntry = JsonUtils.optJSONObject(itemJson, mode,
								new JSONObject());
						picUrl = JsonUtils.optString(picEntry, "pic", "");
					}

					File curPic = FileCache.getCachedFile(ctx, picUrl);

					String url = UriUtils.toAbsoluteUri(curPic.getName());

					picEntry.put("uri", url);
					itemJson.put(mode, picEntry);

					// The flag is set to 1 when the picture URL contains ".gif", otherwise 0.
					if (picUrl.contains(".gif")) {
						itemJson.put("gif", 1);
					} else {
						itemJson.put("gif", 0);
					}

				}

				items.put(itemIndex, itemJson);

				respJson.put(StringTable.getItemsKey(), items);

				final SharedPreferences.Editor editor = prefs.edit();
				editor.putString("data", respJson.toString());

				// The in-memory copy is refreshed only on this full path.
				dataJson = respJson.toString();
				editor.commit();

			} catch (final JSONException exception) {
				exception.printStackTrace();
				// Any JSON or other error makes the save report false.
				ret = false;

			} catch (final Exception e) {
				Logger.error("as_", e);
				ret = false;
			}
		}

		return ret;
	}

	protected void parseConfig(JSONObject json) {
		try {
			// A null argument means the stored response is re-read. json stays null if nothing is
			// stored.
			if (json == null) {
				dataJson = prefs.getString("data",
						"");
				if (!StringUtils.isEmpty(dataJson)) {
					json = JsonUtils.parse(dataJson);
				}
			}
			expireSeconds = JsonUtils.optInt(json, "exp", 3600);
			if (expireSeconds <= 0) {
				expireSeconds = 3600;
			}

			// Not clamped here. "sg":5 is stored as 5 and raised to minInterval later, by
			// getSpotView or by showAdInternal when it is 0.
			showIntervalSec = JsonUtils.optInt(json, "sg", minInterval);

			// The flag is inverted: 0 or a missing "preld" enables preloading, and any other value
			// disables it.
			preloadEnabled = JsonUtils.optInt(json, "preld", FLAG_FALSE) == FLAG_FALSE ? true
					: false;

			webUrl = JsonUtils.optString(json, "wurl",
					StringTable.getDefaultWebUrl());

			// Persisted so that loadResources and requestPreload can read them without the
			// response.
			SharedPreferences.Editor et = prefs.edit();
			et.putBoolean("isPreload", preloadEnabled);
			et.putInt(StringTable.getIntervalKey(),
					showIntervalSec);// 保存间隔时间
			et.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected boolean hasFreshCache(int kind) {
		boolean ret = false;
		try {

			// A lastRequestTime of 0 (never fetched) makes elapsed huge, so the cache counts as
			// stale.
			long lastRequestTime = prefs.getLong("lastRequestTime", 0);

			switch (kind) {

			case KIND_NONE:
				// dataJson is reloaded even when the cache turns out to be stale.
				dataJson = prefs.getString("data",
						"");

				long elapsed = System.currentTimeMillis() - lastRequestTime;
				long expireMs = expireSeconds * 1000L;
				// With exp 3600 and a last request 30 minutes ago, 1,800,000 <= 3,600,000, so the
				// cache is fresh.
				if (elapsed <= expireMs) {
					if (!StringUtils.isEmpty(dataJson)) {

						JSONObject respJson = JsonUtils.parse(dataJson);
						JSONArray items = JsonUtils.optJSONArray(respJson,
								StringTable.getItemsKey(),
								new JSONArray());
						this.itemCount = items.length();
						// Restores the rotation position saved with the response, defaulting to 0.
						this.itemIndex = JsonUtils.optInt(respJson, indexKey,
								KIND_NONE);

						ret = true;
					}
				}
				break;
			// Any other kind reports no cache.
			default:
				break;
			}
		} catch (final Throwable e) {

			Logger.error("as_", e);
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 获取当前可用的spot view
	 */
	public CustomerSpotView getSpotView(Context context,
			AdCallback callback) {
		CustomerSpotView view = null;
		try {
			ComponentChecker.checkComponents(context);
			// 1. check network
			int connType = NetworkUtils.checkConnected(context);
			// A result of -1 means no connection.
			if (connType == -1) {
				Logger.debug(StringTable.getNoNetworkLog());
				if (callback != null) {
					callback.onFailed();
				}
				return null;
			}

			// 2. check content cache
			Logger.debug(StringTable.getSpotViewLog());
			// Off the main thread, the fetch runs synchronously here, so this same call can use
			// its result.
			if (StringUtils.isEmpty(dataJson)) {
				// On the main thread the data is fetched in the background, for a later call.
				if (Looper.getMainLooper() == Looper.myLooper()) {
					this.requestLoad(false, KIND_NONE, null);
				} else {
					this.fetchRemoteData();
				}
			}
			JSONObject adObject = currentItem();

			// A null item means the cached response has no items.
			if (adObject == null) {
				Logger.debug(StringTable.getNoItemLog());
				isRequesting = false;
				if (callback != null) {
					callback.onFailed();
				}
				return null;
			}

			// 4. check time interval
			if (backstageAd == null || !backstageAd.isSpotShown()) {
				lastShowTime = prefs.getLong("lastShowTime", 0);
				final long elapsed = System.currentTimeMillis() - lastShowTime;
				if (showIntervalSec < minInterval) {
					showIntervalSec = minInterval;
				}

				// With a 10 s interval and a last show 8000 ms ago, the call fails. Unlike
				// showAdInternal, a negative elapsed also fails here.
				if (elapsed < (showIntervalSec * 1000)) {
					Logger.debug(StringTable.getIntervalLog(),
							showIntervalSec);
					if (callback != null) {
						callback.onFailed();
					}
					return null;
				}

				// Replaces backstageAd, and the returned view comes from the new instance.
				backstageAd = new BackstageAd(context, adObject, sourceType,
						callback);
				view = backstageAd.getSpotView();
			} else {
				Logger.debug(StringTable.getSpotShownLog());
				if (callback != null) {
					callback.onFailed();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	protected void startBackstage(final Context context,
			final AdCallback callback) {

		ComponentChecker.checkComponents(context);
		int type = NetworkUtils.checkConnected(context);
		if (type == -1) {
			Logger.debug(StringTable.getNoNetworkLog());
			if (callback != null) {
				callback.onFailed();
			}
			isRequesting = false;
			return;
		}

		// Ends the request without failing the callback.
		if (!loadEnabled) {
			isRequesting = false;
			return;
		}

		// Marks the start of the touch window used by isAdActive(true).
		lastCheckTime = System.currentTimeMillis();
		try {
			JSONObject adObject = currentItem();

			if (adObject == null) {

				Logger.debug(StringTable.getNoItemLog());
				isRequesting = false;
				if (callback != null) {
					callback.onFailed();
				}

				// An empty current item clears the stored data, so the next hasFreshCache reports
				// no cache.
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putString("data",
						"");
				editor.commit();

				return;
			}

			backstageAd = new BackstageAd(context, adObject, sourceType,
					callback);
			backstageAd.setAnimType(animType);

			// On success isRequesting stays set, until showAdInternal later sees more than 10 ms
			// since the last show.
			backstageAd.scheduleShow();

		} catch (final Throwable e) {
			e.printStackTrace();
			isRequesting = false;
		}

	}

	public void performAction() {
		// Requires that getSpotView or startBackstage has already created backstageAd.
		backstageAd.onAction();

	}

	public void setAnimationType(int type) {
		// Values 0 to 2 are kept, and anything else, including -1, becomes 2.
		animType = type > -1 && type < 3 ? type : 2;
	}

	/**
	 * 设置显示来源
	 */
	public void setSourceType(int type) {
		sourceType = type;
	}

	public boolean isAdActiveStrict() {
		// When a backstage ad is showing, this may close it. Within the touch window it returns
		// true without closing.
		return isAdActive(true);
	}

	public boolean isAdActive() {
		// When a backstage ad is showing, this closes it and returns the close result.
		return isAdActive(false);
	}

}
