/*
 * Single entry point for the ad library. getInstance lazily creates one instance holding the
 * application context. Instance methods either queue work on ThreadRunner (ad loads, remote data,
 * event records, statistics) or call config, checker and cache helpers directly. Those methods
 * catch Throwable and log it through Logger, returning null, false or the caller's default instead
 * of throwing. The log and debug switches are static flags that work without any instance.
 */
package com.norvivia.tools;

import android.content.Context;

import com.norvivia.tools.config.AdConfig;
import com.norvivia.tools.config.ConfigLoader;
import com.norvivia.tools.config.Statistics;
import com.norvivia.tools.config.StatisticsSender;
import com.norvivia.tools.libs.adsbase.service.event.EventRecordTask;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.util.log.Logger;
import com.norvivia.tools.remote.RemoteDataCallback;
import com.norvivia.tools.remote.RemoteDataTask;
import com.norvivia.tools.remote.ad.AdChecker;
import com.norvivia.tools.remote.ad.AdLoadCallback;
import com.norvivia.tools.remote.ad.AdLoadTask;

/**
 * 广告管理器
 */
public final class AdManager {
    /** 上下文 */
    private Context appContext;

    /** 日志开启开关 */
    private static boolean logEnabled = true;
    /** 调试开启开关 */
    private static boolean debugEnabled = true;

    /** 自己实例 */
    private static AdManager instance;

    /**
     * 构造
     * 
     * @param context 主程序上下文
     */
    private AdManager(Context context) {
        // Holds only the application context, so the long-lived singleton never keeps an Activity
        // reachable.
        appContext = context.getApplicationContext();
    }

    /**
     * 获取管理器实例
     * 
     * @param context 上下文
     */
    public synchronized static AdManager getInstance(Context context) {
        // Synchronized lazy creation. Only the first call uses its context; later calls ignore the
        // argument, so a null context throws only before the instance exists.
        if (instance == null) {
            if (context == null) {
                throw new NullPointerException("context is null");
            }
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * 设置日志打开
     * 
     * @param enabled true打开,否则关闭
     */
    public static void setLogEnabled(boolean enabled) {
        AdManager.logEnabled = enabled;
    }

    /**
     * 设置调试打开
     * 
     * @param enabled true打开,否则关闭
     */
    public static void setDebugEnabled(boolean enabled) {
        AdManager.debugEnabled = enabled;
    }

    /**
     * 判断日志输出是否已经打开
     * 
     * @return true打开, 否则关闭
     */
    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * 判断调试是否已经打开
     * 
     * @return true打开, 否则关闭
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 获取广告配置
     */
    public AdConfig getAdConfig() {
        try {
            // Loads the config afresh on each call through ConfigLoader; returns null after
            // logging when loading throws. getCachedConfig below does the same.
            return ConfigLoader.load(this.appContext);
        } catch (Throwable e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * 获取广告配置
     */
    @Deprecated
    public AdConfig getCachedConfig() {
        try {
            return ConfigLoader.load(this.appContext);
        } catch (Throwable e) {
            Logger.error(e);
        }
        return null;
    }
    
    /**
     * 启动广告请求
     * 
     * @param loader 加载器
     * @param adPlacementId 广告位ID
     * @param callback 回调
     */
    public void loadAd(int loader, int adPlacementId, int dispType, AdLoadCallback callback) {
        try {
            // Returns at once; the loader, placement id and display type go to a queued
            // AdLoadTask, which is what reaches the callback.
            ThreadRunner.execute(new AdLoadTask(loader, adPlacementId, dispType, callback));
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * 判断是否允许展示广告
     * 
     * @param loader 加载器
     * @param dispType 展示广告类型
     * @return true 允许展示， 否则不展示
     */
    public boolean checkAd(int loader, int dispType, int required) {
        try {
            // Runs synchronously on the caller's thread; a thrown error counts as not allowed.
            return new AdChecker(loader, dispType, required).check();
        } catch (Throwable e) {
            Logger.error(e);
        }

        return false;
    }

    /**
     * 读取远程参数
     * 
     * @param param 远程参数键值
     * @param callback 回调
     */
    public void fetchRemoteData(String param, RemoteDataCallback callback) {

        try {
            // Queued on ThreadRunner; the callback is handed to RemoteDataTask, and nothing is
            // returned to the caller here.
            ThreadRunner.execute(new RemoteDataTask(appContext, callback, param));
        } catch (Throwable e) {
            Logger.error(e);
        }

    }

    /**
     * 将传入的KEY-VALUE保存为一个记录
     * 
     * @param param 记录的键
     * @param paramValue 需要上传的记录
     */
    @Deprecated
    public void recordEvent(String param, String paramValue, boolean force) {

        try {
            // The force flag is passed unchanged to EventRecordTask.
            ThreadRunner.execute(new EventRecordTask(this.appContext, param, paramValue, force));
        } catch (Throwable e) {
            Logger.error(e);
        }

    }

    /**
     * 将传入的KEY-VALUE保存为一个记录
     * 
     * @param key 记录的键
     * @param paramValue 需要上传的记录
     */
    public void recordEvent(String key, String paramValue) {
        // Non-deprecated form; always records with force set to false.
        this.recordEvent(key, paramValue, false);
    }

    /**
     * 可以通过该方法直接上传统计数据
     * 
     * @param statistics 统计数据
     */
    public void sendStatistics(Statistics statistics) {

        try {
            // Sent on a ThreadRunner task; this call does not wait for the upload.
            ThreadRunner.execute(new StatisticsSender(this.appContext, statistics));
        } catch (Throwable e) {
            Logger.error(e);
        }

    }

    /**
     * 读取存储的值
     * 
     * @param param 键值
     */
    @Deprecated
    public String lookupValue(String param, String defaultValue) {
        return this.getStoredValue(param, defaultValue);
    }

    /**
     * 读取存储的值, 失败时返回默认值
     * 
     * @param key 键值
     * @param defaultValue 默认值
     */
    public String getStoredValue(String key, String defaultValue) {
        String retValue = defaultValue;
        try {
            // Returns CacheStore's result normally, and the caller's default when the lookup
            // throws.
            retValue = CacheStore.get(appContext, key, defaultValue);
        } catch (Throwable e) {
            Logger.error(e);
        }

        return retValue;
    }

    /**
     * 是否后台打印在Console
     * 
     * @param enabled true 输出,否则不输出
     */
    public void setConsoleOutput(boolean enabled) {
        // Console output is a global Logger setting, not tied to this instance.
        Logger.setConsoleOutput(enabled);
    }
}
