package com.norvivia.tools.libs.adsbase.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.norvivia.tools.libs.common.http.HttpSender;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.util.text.StringUtils;

class ShareUtil {

    /**
     * Shows the message centred, from any thread.
     */
    static void showToast(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(new ToastTask(context, message, Gravity.CENTER));
    }

    /**
     * Calls the share's report URL off the main thread; the reply is not read.
     */
    static void sendReport(final Context context, final String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                HttpSender.fetch(context, url);
            }
        });
    }
}
