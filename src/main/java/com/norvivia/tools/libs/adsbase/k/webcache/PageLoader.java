package com.norvivia.tools.libs.adsbase.k.webcache;

import android.content.Context;
import android.webkit.WebView;

import com.norvivia.tools.libs.constants.ThreadRunner;

public class PageLoader {

    // Fetches the url in the background and loads the result into the WebView.
    public static void loadAsync(Context context, WebView webView, String url) {
        if ((context != null) && (webView != null) && (url != null)) {
            try {
                ThreadRunner.execute(new UrlFetchTask(context, url, webView));
            } catch (Throwable e) {

            }
        }
    }
}
