/*
 * Fetches a url's content, from CacheStore unless forced and otherwise over HTTP, and reports it
 * to a JavaScript callback through CallbackDispatcher. run calls fetchData, which stores the text
 * in result and returns a status code, and then deliverResult, which embeds that code in the call.
 * The first constructor writes fresh HTTP results back to the cache with the given lifetime; the
 * second never caches.
 */
package com.norvivia.tools.libs.adsbase.k.dispatch;

import android.content.Context;

import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.common.http.request.RequestConfig;

public class JsCallbackTask implements Runnable {
    Context context;
    String target;
    String callbackName;
    String url;
    String callbackArg;
    String result;
    long cacheTtl;
    boolean saveToCache = false;
    String requestParams ="";
    boolean forceFetch = false;
    private int timeout = 0;

    public JsCallbackTask(Context context, String target, String callbackName, String url, String callbackArg,  long cacheTtl,boolean forceFetch, String requestParams,int timeout) {
        this.context = context;
        this.target = target;
        this.callbackName = callbackName;
        this.url = url;
        this.callbackArg = callbackArg;
        this.cacheTtl = cacheTtl;
        this.saveToCache = true;
        this.forceFetch = forceFetch;
        this.requestParams =requestParams;
        this.timeout =timeout;
    }

    public JsCallbackTask(Context context,String target,String callbackName,String url,String callbackArg,boolean forceFetch,String requestParams,int timeout){
        this.context = context;
        this.target = target;
        this.callbackName = callbackName;
        this.url = url;
        this.callbackArg = callbackArg;
        this.saveToCache = false;
        this.forceFetch = forceFetch;
        this.requestParams =requestParams;
        this.timeout =timeout;
    }

    /**
     * Codes: 1 means served from the cache, 0 fetched over HTTP, and 2 means the fetch returned
     * null, so result stays null and is sent as an empty string.
     */
    protected int fetchData() {
        // With forceFetch the cache is skipped on read but is still written when saveToCache is
        // set.
        if (!forceFetch) {
            String data = CacheStore.getString(context, url);
            if (data != null) {
                result = data;
                return 1;
            }
        }

        RequestConfig config = new RequestConfig();
        config.setParams(requestParams);
        config.setTimeout(timeout);
        String data = HttpSender.fetchWithConfig(context, url, config);
        if (data != null) {
            if (saveToCache) {
                CacheStore.putString(context, url, data, cacheTtl);
            }

            result = data;
            return 0;
        } else {
            return 2;
        }
    }

    protected void deliverResult(int code) {
        try {
            if (callbackName != null) {
                if (result == null) {
                    result = "";
                }

                // callbackArg is inserted as is, while url and result are escaped and
                // single-quoted. A null url becomes the text null. Example: callback cb, arg 5,
                // code 0 and url a/b give javascript:cb(5,0,'a' then the escape for the slash then
                // 'b', followed by the escaped result.
                String value = String.format("javascript:%s(%s,%d,'%s','%s')",
                        callbackName, callbackArg, code,
                                escapeJsString(String.valueOf(url)), escapeJsString(result));
                CallbackDispatcher.getInstance().deliver(target, value);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Every char other than an ASCII letter or digit becomes a backslash-u escape with four hex
     * digits, so quotes, backslashes and line breaks cannot end the quoted JavaScript string.
     */
    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Pads the hex to four digits; a char never needs more than four. For example, '/'
                // gives 2f, which is padded to 002f.
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    @Override
    public void run() {
        // An exception thrown inside fetchData skips delivery entirely, so the callback is never
        // called.
        try {
            int code = fetchData();
            deliverResult(code);
        } catch (Throwable e) {
        }
    }
}
