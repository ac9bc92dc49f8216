package com.norvivia.tools.libs.adsbase.share;

import android.content.Context;
import android.widget.Toast;

import com.norvivia.tools.libs.adsbase.ui.toast.ToastHelper;

final class ReportTask implements Runnable {

    final Context context;
    final String key;
    final int count;

    /**
     * Holds the values for one deferred toast. A new ToastHelper is built from the stored context
     * on every run.
     */
    ReportTask(Context context, String key, int count) {
        this.context = context;
        this.key = key;
        this.count = count;
    }


    @Override
    public void run() {
        final ToastHelper toastHelper = new ToastHelper(context);
        toastHelper.showWithGravity(
                key,
                Toast.LENGTH_LONG,
                0,
                count);
    }
}
