/*
 * Click handler for the cancel button of the back-key ConfirmDialog in MainActivity: it only
 * closes the dialog, so the activity keeps running.
 */
package com.seltavan.wanbei.ui.activity;

import android.view.View;

import com.seltavan.wanbei.widget.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {

    final MainActivity activity;
    final ConfirmDialog dialog;

    DialogDismissListener(MainActivity activity,
                          ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
