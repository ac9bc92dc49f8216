package com.norvivia.tools.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The close button's picture, drawn in code: a white cross on a dark grey disc.
 */
public class CloseIcon {

	public static Bitmap createBitmap() {
		int size = 60;
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xCC333333);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(6);
		canvas.drawLine(18, 18, 42, 42, paint);
		canvas.drawLine(42, 18, 18, 42, paint);
		return bitmap;
	}
}
