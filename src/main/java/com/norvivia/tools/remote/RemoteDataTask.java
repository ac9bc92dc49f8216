package com.norvivia.tools.remote;

import android.content.Context;

import com.norvivia.tools.cache.AppInfo;
import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.common.codec.ParamEncoder;
import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.util.text.StringUtils;

/**
 * Asks the ad server for a remote parameter's value, stores it under the parameter's name for
 * AdManager.getStoredValue and hands it to the callback; an empty reply is a failure.
 */
public class RemoteDataTask implements Runnable {
    private final Context context;
    private final RemoteDataCallback callback;
    private final String param;

    public RemoteDataTask(Context context, RemoteDataCallback callback, String param) {
        this.context = context;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            String url = RequestUrlFactory.buildUrl(context, AppInfo.getAppKey(), ParamEncoder.encode(param), 511, "");
            String value = HttpSender.fetch(context, url);
            if (!StringUtils.isEmpty(value)) {
                CacheStore.put(context, param, value, -1L);
                if (callback != null) {
                    callback.onValue(param, value);
                }
                return;
            }
        } catch (Throwable e) {
        }
        if (callback != null) {
            callback.onFailed(param);
        }
    }
}
