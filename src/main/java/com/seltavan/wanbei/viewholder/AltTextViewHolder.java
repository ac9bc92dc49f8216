package com.seltavan.wanbei.viewholder;

import android.view.View;

/**
 * A row of what the user said: its own layout, the same label.
 */
public class AltTextViewHolder extends TextViewHolder {

	public AltTextViewHolder(View itemView) {
		super(itemView);
	}
}
