package com.norvivia.tools.libs.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

/**
 * Images held as strings. They are hidden, so their bytes are used as they are (no Base64 step).
 */
public class BitmapUtils {

	/**
	 * The image the string's bytes hold; null when they hold none. Never throws.
	 */
	public static Bitmap decode(String image) {
		try {
			byte[] bytes = image.getBytes();
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Throwable t) {
			return null;
		}
	}

	/**
	 * A nine-patch of the image with the given chunk; null when there is no image.
	 */
	public static NinePatchDrawable createNinePatch(Context context, String image, String chunk) {
		Bitmap bitmap = decode(image);
		return bitmap == null ? null : new NinePatchDrawable(context.getResources(), bitmap, chunk.getBytes(), new Rect(), null);
	}
}
