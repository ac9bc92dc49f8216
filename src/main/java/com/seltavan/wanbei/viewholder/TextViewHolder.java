/*
 * A RecyclerView row holder that looks up its text_talk TextView once, when the row view is
 * created, and exposes it as label.
 */
package com.seltavan.wanbei.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seltavan.wanbei.R;

public class TextViewHolder extends RecyclerView.ViewHolder {

	public TextView label;

	public TextViewHolder(View itemView) {
		super(itemView);
		label = itemView.findViewById(R.id.text_talk);
	}
}
