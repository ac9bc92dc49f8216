/*
 * Backs the share dialog's ListView with a fixed list of ShareItem objects. Each row is a single
 * TextView, with the item's icon drawn to the left of its title.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per share item: its icon, when it has one, and its title.
 */
class ShareItemAdapter extends BaseAdapter {

    final List items;

    ShareItemAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ShareItem getItem(int position) {
        return (ShareItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is made from the
        // parent's context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        ShareItem item = getItem(position);
        view.setText(item.title);
        // Passing null clears any icon a recycled row still shows from an earlier item. The bitmap
        // is wrapped with the parent's resources so that it scales to the screen density.
        view.setCompoundDrawablesWithIntrinsicBounds(item.icon == null ? null
                : new BitmapDrawable(parent.getResources(), item.icon), null, null, null);
        return view;
    }
}
