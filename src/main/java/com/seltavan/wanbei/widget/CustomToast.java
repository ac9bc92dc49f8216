/*
 * Shows the text as a short-duration Toast in the given context.
 */
package com.seltavan.wanbei.widget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
