package com.norvivia.tools.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Decodes a picture file, halving its size until the bitmap fits in the given number of megabytes.
 */
public class BitmapLoader {

	public static BitmapDrawable load(Context context, String path, int maxMb) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while ((long) (options.outWidth / sample) * (options.outHeight / sample) * 4 > maxMb * 1024L * 1024L) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}
}
