/*
 * Helpers that turn cached file names into content URIs under a package-specific prefix, and
 * resolve such URIs back to files in the external-storage cache directory.
 */
package com.norvivia.tools.st;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.norvivia.tools.cache.FileCache;

import java.io.File;

public class UriUtils {

	public static String contentPrefix = "content://";

	public static String resolveLocalFile(Uri uri) {
		String filePath = Environment.getExternalStorageDirectory()
				+ File.separator + FileCache.cacheDirName + uri.getPath();
		File file = new File(filePath);
		// Returns null when the file is not in the cache directory.
		if (!file.exists()) {
			return null;
		}
		return filePath;
	}

	public static String toAbsoluteUri(String path) {
		Uri uri = Uri.parse(path);
		String absolute = path;
		if (!uri.isAbsolute()) {
			absolute = contentPrefix + File.separator + path;
		}
		return absolute;
	}

	public static void initPrefix(Context context) {
		try {
			ComponentName name = new ComponentName(context, UriUtils.class);

			// Appends the package name to the shared prefix on each call.
			contentPrefix += context.getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
