package com.norvivia.tools.libs.util.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppLauncher {

	/**
	 * Opens the url in the app that handles it (ACTION_VIEW, in a new task).
	 */
	public static void launch(Context context, String title, String url, String description) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
