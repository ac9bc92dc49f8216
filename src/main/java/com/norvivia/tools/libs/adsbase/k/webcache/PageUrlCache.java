package com.norvivia.tools.libs.adsbase.k.webcache;

import android.content.Context;
import android.webkit.WebView;

import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.util.text.StringUtils;

import java.util.Hashtable;

public class PageUrlCache {
    private static PageUrlCache instance = null;
    private Hashtable entries = new Hashtable();

    public static PageUrlCache getInstance() {
        if (instance == null) {
            instance = new PageUrlCache();
        }
        return instance;
    }

    /**
     * Build the cache key for the url string
     * @param url The url
     * @return The key
     */
    public String hashKey(String url) {
        return FileUtils.hashName(url);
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
                    else{
                        String key = hashKey(url);
                        String value = (String)entries.get(key);
                        if (value != null) {
                            webView.loadUrl(StringUtils.getUrlPrefix() + value);
                        }
                    }
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Add resource to Cache
     * @param from The resource url
     * @param to The local url for cached data
     */
    public void deliver(String from, String to) {
        try {
            from = StringUtils.normalize(from);
            if (from != null) {
                String key = hashKey(from);
                to = StringUtils.normalize(to);
                if (to != null) {
                    if (entries == null) {
                        entries = new Hashtable();
                    }
                    entries.put(key, to);
                }
            }
        } catch (Throwable e) {

        }
    }
}
