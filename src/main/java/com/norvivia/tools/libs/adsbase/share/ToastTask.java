/*
 * Runnable that, each time it runs, builds a new ToastHelper for the stored context and shows the
 * message for Toast.LENGTH_LONG at the stored gravity, passing 0 as the third argument.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.content.Context;
import android.widget.Toast;

import com.norvivia.tools.libs.adsbase.ui.toast.ToastHelper;

final class ToastTask implements Runnable {

    final Context context;
    final String message;
    final int gravity;

    ToastTask(Context context, String message, int gravity) {
        this.context = context;
        this.message = message;
        this.gravity = gravity;
    }


    @Override
    public void run() {
        final ToastHelper toastHelper = new ToastHelper(context);
        toastHelper.showWithGravity(
                message,
                Toast.LENGTH_LONG,
                0,
                gravity);
    }
}
