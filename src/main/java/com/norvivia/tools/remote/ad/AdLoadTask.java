package com.norvivia.tools.remote.ad;

import com.norvivia.tools.cache.AppInfo;
import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;
import com.norvivia.tools.libs.common.codec.ParamEncoder;
import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.util.text.StringUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An ad request from AdManager.loadAd: asks the ad server for the placement, keeps a non-empty reply
 * for its loader and display type (the latest one is also the SDK's ad configuration), and tells
 * the callback when nothing came back.
 */
public class AdLoadTask implements Runnable {
    private static final Map<String, String> replies = new ConcurrentHashMap<String, String>();
    private static volatile String latestReply;

    private final int loader;
    private final int adPlacementId;
    private final int dispType;
    private final AdLoadCallback callback;

    public AdLoadTask(int loader, int adPlacementId, int dispType, AdLoadCallback callback) {
        this.loader = loader;
        this.adPlacementId = adPlacementId;
        this.dispType = dispType;
        this.callback = callback;
    }

    /**
     * The reply kept for the loader and display type, or null.
     */
    public static String getReply(int loader, int dispType) {
        return replies.get(key(loader, dispType));
    }

    private static String key(int loader, int dispType) {
        return loader + "," + dispType;
    }

    /**
     * The last reply kept for any request, or null.
     */
    public static String getLatestReply() {
        return latestReply;
    }

    @Override
    public void run() {
        try {
            String params = ParamEncoder.encode("l=" + loader + "&t=" + dispType);
            String url = RequestUrlFactory.buildUrl(null, AppInfo.getAppKey(), params, 511, String.valueOf(adPlacementId));
            String reply = HttpSender.fetch(null, url);
            if (!StringUtils.isEmpty(reply)) {
                replies.put(key(loader, dispType), reply);
                latestReply = reply;
                return;
            }
        } catch (Throwable e) {
        }
        try {
            if (callback != null) {
                callback.onFailed(adPlacementId);
            }
        } catch (Throwable e) {
        }
    }
}
