/*
 * Turns an Android bitmap into compressed bytes, optionally scaling it first, then lowering the
 * quality step by step until the output is smaller than a byte limit. The two fixed-size entry
 * points pass their sizes and limits to compressToLimit, which calls compressBitmap repeatedly and
 * never recycles the bitmap it was given.
 */
package com.norvivia.tools.libs.adsbase.imaging;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩。
 */
public class BitmapCompressor {

	// 校验位图，目前不做任何检查
	private static void ensureValid(final Bitmap bitmap){
	}

    /**
     * 缩放为宽120高120、小于32kb的png缩略图
     */
	public static byte[] toPngThumbnail(Bitmap bitmap) {
		return compressToLimit(bitmap, 120, 120, 32 * 1024, Bitmap.CompressFormat.PNG);
	}	
	/**
	 * Returns the first encoding strictly shorter than maxLen, or null when the bitmap is null,
	 * every quality is too large, or anything throws; width or height of zero skips scaling.
	 */
	public static byte[] compressToLimit(Bitmap bitmap, int width, int height, int maxLen, Bitmap.CompressFormat format) {
		if(bitmap == null) { return null; }
		try{
			ensureValid(bitmap);
			// scale the picture if assigned width and height are both non-zero.
			if (width != 0 && height != 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			ensureValid(bitmap);
			int time = 1;
			
			// Tries quality 100, 90, … 10, ten attempts in all; with PNG the quality hint is
			// ignored by Android, so each attempt yields the same size.
			for (int i = 100; i > 0; i-=10) {
				byte[] bdata = compressBitmap(bitmap, i, format, false);
				if(bdata == null) { continue; }
				time++;
				if(bdata.length < maxLen) {
					return bdata;
				}
			}
		}catch(Throwable e){
		}
		return null;
	}
	
	/**
	 * Returns null when compression throws; the bitmap is recycled only when isRecycle is true,
	 * even if compression failed.
	 */
	public static byte[] compressBitmap(Bitmap bitmap, int quality, Bitmap.CompressFormat formate, boolean isRecycle) {
		byte[] ret = null;
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			bitmap.compress(formate, quality, out);
			ret = out.toByteArray();
		} catch (Exception e) {
		} finally {
			try {
				if(isRecycle && bitmap != null && !bitmap.isRecycled()){
					bitmap.recycle();
				}
				if(out != null) {
					out.close();
				}
			} catch(Exception e) {
			}
		}
		return ret;
	}
	
	public static byte[] toJpegBytes(Bitmap bitmap) {
		// Zero width and height keep the original size; the limit is 10 * 1024 * 1024 bytes.
		return compressToLimit(bitmap, 0, 0, 10 * 1024 * 1024, Bitmap.CompressFormat.JPEG);
	}
}
