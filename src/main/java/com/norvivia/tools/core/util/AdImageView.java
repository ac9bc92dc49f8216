package com.norvivia.tools.core.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image view of a still ad picture.
 */
public class AdImageView extends ImageView {

	public AdImageView(Context context) {
		super(context);
	}
}
