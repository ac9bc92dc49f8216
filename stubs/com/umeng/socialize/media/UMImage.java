package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the share SDK's UMImage: an image to share, here a drawable resource. Only the
 * stood-in host app would show it, so it is not kept.
 */
public class UMImage {
	public UMImage(Context context, int resId) {
	}
}
