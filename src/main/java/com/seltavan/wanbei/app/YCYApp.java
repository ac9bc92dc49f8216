/*
 * Application subclass that keeps a static reference to itself, runs SDK setup in onCreate and
 * tracks activities so it can exit the app. onCreate sets instance first, then initialises JPush,
 * calls the Umeng library, loads ad resources, sets up iFlytek speech and caches the
 * installed-package list. Activities must register through addActivity and unregister through
 * removeActivity so that exitApp can finish them before the process is killed.
 */
package com.seltavan.wanbei.app;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.umeng.a.g;
import com.norvivia.tools.AdManager;
import com.norvivia.tools.st.SpotManager;
import com.seltavan.wanbei.utils.AppUtils;
import com.seltavan.wanbei.utils.LogUtils;
import com.seltavan.wanbei.widget.SlidingMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class YCYApp extends Application {

	/**
	 * 菜单
	 */
	public static SlidingMenu slidingMenu;

	private static YCYApp instance = null;

	private Activity currentActivity;
	private List activities = new ArrayList();

	private List dataList;

	public static synchronized YCYApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any init call so getInstance already returns this app while those calls
		// run.
		instance = this;
		initJPush();
		initUmeng();
		initAds();
		initSpeech();
		loadData();
	}

	private void loadData() {
		// Filled once at startup, so packages installed later are not in the list.
		dataList = AppUtils.getInstalledPackages();
	}

	private void initSpeech() {
		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
	}

	private void initAds() {
		AdManager.getInstance(this).recordEvent("", "");
		SpotManager.getInstance(this).loadResources();
	}

	private void initUmeng() {
		g.d(false);
	}

	private void initJPush() {
		JPushInterface.init(getApplicationContext());
		LogUtils.d("registrationID = "+JPushInterface.getRegistrationID(this));
	}

	/**
	 * Activity管理
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		// Duplicates are kept, so an activity added twice is finished twice; removeActivity drops
		// one occurrence.
		activities.add(activity);
	}
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
	/**
	 * Finishes each tracked activity, then System.exit(0) ends the process, so nothing after it
	 * runs.
	 */
	public void exitApp() {
		try {
			Iterator iterator = activities.iterator();
			while (iterator.hasNext()) {
				Activity activity = (Activity) iterator.next();
				activity.finish();
			}
			System.exit(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Holds whatever activity was last set; nothing here clears it.
	 */
	public void setCurrentActivity(Activity activity) {
		this.currentActivity = activity;
	}
	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public List getDataList() {
		return dataList;
	}

}
