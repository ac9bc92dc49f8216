/*
 * The list is built once, in the constructor, from the request's share items. The click listener
 * is given both this dialog and the adapter.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the places a request can be shared to; a click shares there and closes the dialog.
 */
public class ShareDialog extends Dialog {

    final Context context;

    final ShareRequest request;

    public ShareDialog(Activity activity, ShareRequest request) {
        super(activity);
        this.context = activity;
        this.request = request;
        // A null from buildShareItems becomes an empty list, so the adapter never calls size on
        // null.
        List items = ShareItem.buildShareItems(request);
        ShareItemAdapter adapter = new ShareItemAdapter(items == null ? new ArrayList() : items);
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShareItemClickListener(this, adapter));
        setContentView(listView);
    }
}
