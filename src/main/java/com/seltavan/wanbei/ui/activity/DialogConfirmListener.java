/*
 * Click handler for the confirm button of the exit dialog built in MainActivity.onKeyDown: it
 * closes the dialog, then asks the application object to exit the app.
 */
package com.seltavan.wanbei.ui.activity;

import android.view.View;

import com.seltavan.wanbei.app.YCYApp;
import com.seltavan.wanbei.widget.ConfirmDialog;

class DialogConfirmListener implements View.OnClickListener {

    final MainActivity activity;
    final ConfirmDialog dialog;

    DialogConfirmListener(MainActivity activity,
                          ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        YCYApp.getInstance().exitApp();
    }
}
