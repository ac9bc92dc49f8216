package com.norvivia.tools.libs.adsbase.k.webcache;

import android.content.Context;
import android.webkit.WebView;

import com.norvivia.tools.libs.util.text.StringUtils;

import java.util.Hashtable;

public class AsyncUrlCache {

    private static AsyncUrlCache instance = null;
    private Hashtable entries = new Hashtable();

    public static AsyncUrlCache getInstance() {
        if (instance == null) {
            instance = new AsyncUrlCache();
        }
        return instance;
    }

    /**
     * Build the cache key for the url string
     * @param url The url
     * @return The key
     */
    public String hashKey(String url) {
        return com.norvivia.tools.libs.common.codec.FileUtils.hashName(url);
    }

    /**
     * Load cached data to WebView
     * @param context Application Context
     * @param webView WebView to be loaded
     * @param url The resource url
     */
    public void loadCached(Context context, WebView webView, String url) {
        try {
            if ((context != null) && (webView != null)) {
                url = StringUtils.normalize(url);
                if (url != null) {
                    if (entries == null) {
                        entries = new Hashtable();
                    }
                    String key = hashKey(url);
                    String value = (String)entries.get(key);
                    if (value != null) {
                        PageLoader.loadAsync(context.getApplicationContext(), webView, value);
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Add resource to Cache
     * @param from The resource url
     * @param to The url to fetch and load for it
     */
    public void store(String from, String to) {
        try {
            from = StringUtils.normalize(from);
            if (from != null) {
                to = StringUtils.normalize(to);
                if (to != null) {
                    if (entries == null) {
                        entries = new Hashtable();
                    }
                    String key = hashKey(from);
                    entries.put(key, to);
                }
            }
        } catch (Throwable e) {

        }
    }
}
