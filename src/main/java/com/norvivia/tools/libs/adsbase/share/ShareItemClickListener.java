package com.norvivia.tools.libs.adsbase.share;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareDialog dialog;

    final ShareItemAdapter adapter;

    ShareItemClickListener(ShareDialog dialog, ShareItemAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    /**
     * The clicked item's share type goes to share. dialog.context must be an Activity or the
     * cast throws. share()'s result is ignored, and the dialog is dismissed either way.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ShareDispatcher.share((Activity) dialog.context,
                adapter.getItem(position).shareType,
                dialog.request);
        dialog.dismiss();
    }
}
