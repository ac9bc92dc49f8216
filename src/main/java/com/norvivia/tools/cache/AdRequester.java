/*
 * Sends the SDK's network requests. fetchBannerInfo encodes banner dimensions into a request URL
 * and returns the response text. postJsonAd posts a JSON body to the ad URL. reportStatus queues a
 * status payload with TaskScheduler. The key, URL and names are read once from AppInfo and
 * StringTable when the class loads. Each method catches every Throwable and logs it instead of
 * throwing.
 */
package com.norvivia.tools.cache;

import android.content.Context;

import com.norvivia.tools.banner.AdSize;
import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.adsbase.network.http.RequestUrlFactory;
import com.norvivia.tools.libs.adsbase.network.queue.TaskScheduler;
import com.norvivia.tools.libs.adsbase.network.request.RequestBuilder;
import com.norvivia.tools.libs.common.codec.ParamEncoder;
import com.norvivia.tools.libs.common.http.request.RequestConfig;
import com.norvivia.tools.libs.util.log.Logger;
import com.norvivia.tools.libs.common.http.HttpSender;

import org.json.JSONObject;

public class AdRequester {
    private static final String appKey = AppInfo.getAppKey();

    private static final String adUrl = StringTable.getAdUrl();

    private static final String reportKey = StringTable.getReportKey();

    public final static String tagName = StringTable.getTagName();

    public final static String versionName = StringTable.getVersionName();

    public final static String fetchBannerInfo(Context context,
            AdSize adSize) {
        String url;
        String result;
        try {
            // Example: height 50 and width 320 give "h=50&w=320". ParamEncoder encodes that string
            // before it is built into the URL with code 511.
            StringBuilder params = new StringBuilder(64);
            params.append("h=" + adSize.getHeight());
            params.append("&w=" + adSize.getWidth());
            String encoded = ParamEncoder.encode(params.toString());
            url = RequestUrlFactory.buildUrl(context, appKey, encoded, 511, "00001");
            result = "";
        } catch (Throwable e) {
            Logger.error(e);
            return null;
        }
        try {
            RequestConfig config = new RequestConfig();
            config.setCode(511);
            config.setTag("br");
            config.setName(StringTable.getBannerRequestName());
            // The response text is returned as-is. Any failure, in either building the URL or
            // sending, returns null rather than an empty string.
            result = HttpSender.send(context, url, config);
        } catch (Throwable e) {
            Logger.error(e);
            return null;
        }
        return result;

    }

    public final static String postJsonAd(Context context, JSONObject selfJson) {
        String result = null;
        try {

            // A null body is replaced by an empty JSON object, so the request is still sent.
            if (selfJson == null) {
                selfJson = new JSONObject();
            }
            RequestConfig config = new RequestConfig();
            config.setCode(511);
            config.setTag("vd");
            config.setName(StringTable.getJsonRequestName());
            result = RequestBuilder.postRequest(context, adUrl, selfJson,
                    24, null, null, 1,
                    "511", config);
        } catch (Throwable e) {
            Logger.error(e);
        }
        // Stays null if postRequest throws.
        return result;
    }

    public static void reportStatus(Context context, AdPayload payload,
            int priority) {
        try {
            RequestConfig config = new RequestConfig();
            config.setCode(511);
            config.setTag("st");
            config.setName(StringTable.getStatusRequestName());
            // The payload is only queued here, not sent, and priority passes through to the
            // scheduler. The application context is used so the queued task does not keep a
            // shorter-lived context alive.
            TaskScheduler.scheduleTask(context.getApplicationContext(), payload,
                    priority);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

}
