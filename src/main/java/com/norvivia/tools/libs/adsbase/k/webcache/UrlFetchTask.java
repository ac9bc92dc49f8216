/*
 * Background task that resolves a url to a page url, from CacheStore or else over HTTP. It caches
 * HTTP results, then posts a UrlLoadTask so that the WebView loads the prefixed url on its own
 * thread.
 */
package com.norvivia.tools.libs.adsbase.k.webcache;

import android.content.Context;
import android.webkit.WebView;

import com.norvivia.tools.libs.adsbase.webview.task.UrlLoadTask;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.util.text.StringUtils;

final class UrlFetchTask implements Runnable {
    final Context context;
    final String url;
    final WebView view;

    UrlFetchTask(Context context, String url, WebView view) {
        this.context = context;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            String pageUrl = CacheStore.get(context, url, null);
            if (pageUrl == null) {
                pageUrl = HttpSender.fetch(context,this.url);
                if (pageUrl != null) {
                    // 15 * 24 * 60 * 60 * 1000 = 1,296,000,000 ms, i.e. 15 days, computed as a
                    // long.
                    CacheStore.put(context, url, pageUrl, 15 * 24 * 60 * 60 * 1000L);
                }
            }

            if (pageUrl != null) {
                pageUrl = StringUtils.getUrlPrefix() + pageUrl;
                // WebView calls belong on its UI thread, hence post rather than a direct load from
                // this worker thread.
                view.post(new UrlLoadTask(view, pageUrl));
            }
        } catch (Throwable e) {

        }
    }
}
