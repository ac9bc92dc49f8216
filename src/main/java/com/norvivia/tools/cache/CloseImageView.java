/*
 * Image view for a close button. It decodes a Base64 icon from StringTable into a bitmap. If that
 * throws, it falls back to the platform's close/cancel drawable, and either image is
 * center-cropped.
 */
package com.norvivia.tools.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.norvivia.tools.libs.common.codec.Base64Encoder;

public class CloseImageView extends ImageView {

	public CloseImageView(Context context) {
		super(context);
		try {
			byte[] buf = Base64Encoder.decode(StringTable
					.getCloseIcon());
			Bitmap bmp = BitmapFactory.decodeByteArray(buf, 0, buf.length);
			setImageBitmap(bmp);
		} catch (Throwable e) {
			// If the fallback also fails, the view is left without an image.
			try {
				setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
			} catch (Throwable e2) {
			}
		}
		setScaleType(ScaleType.CENTER_CROP);
	}

}
