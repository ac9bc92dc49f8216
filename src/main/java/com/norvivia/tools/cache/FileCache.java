/*
 * Keeps downloaded files in a directory on external storage. getCachedFile names a file after the
 * MD5 of its URL and returns it if present; otherwise it fetches the file through downloadFile and
 * FileDownloader. trimCache deletes the whole directory once it passes 50 MB, and hasEnoughSpace
 * reports whether more than 50 MB are free. getCachedFile and trimCache are synchronized on the
 * class, so a trim cannot run during a lookup or a download started through getCachedFile.
 * Failures are caught and reported as null or false.
 */
package com.norvivia.tools.cache;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.util.text.StringUtils;
import com.norvivia.tools.libs.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCache {

	public static final String cacheDirName = getCacheDirName();

	/**
	 * Get the cached file, downloading it if it is not cached yet.
	 */
	public static synchronized File getCachedFile(Context context, String url) {
		File cacheFile = null;
		try {
			// Returns null when there is no URL or external storage is not mounted.
			if (StringUtils.isEmpty(url)
					|| !isSdCardMounted()) {
				return cacheFile;
			}
			// The MD5 of the URL gives a fixed-length name, so the same URL always maps to the
			// same file.
			String cachename = FileUtils.md5(url);
			File cacheFolder = new File(Environment
					.getExternalStorageDirectory()
					+ File.separator
					+ cacheDirName);
			if (!cacheFolder.exists()) {
				cacheFolder.mkdirs();
			}
			File f = new File(Environment.getExternalStorageDirectory()
					+ File.separator + cacheDirName + cachename);
			// An existing file is returned without checking its size or content.
			if (f != null && f.exists()) {
				cacheFile = f;
			} else {
				// The empty md5 skips the checksum, and the null handler skips progress messages.
				return downloadFile(context, url, f, "", null);
			}
		} catch (Throwable e) {
			Logger.warn(e);
			cacheFile = null;
		}
		return cacheFile;
	}

	public static File downloadFile(Context context, String url, File f,
			String md5, Handler handler) {
		File cacheFile = null;
		try {
			FileDownloader fd = new FileDownloader(context, url, f);
			// Only a 0 result from FileDownloader counts as success. Any error code deletes the
			// file and returns null.
			if (fd.download(handler) == 0) {
				boolean md5Matches = true;
				// The checksum is checked only when md5 has 32 characters, the length of a hex MD5
				// string. A mismatch deletes the file.
				if (!StringUtils.isEmpty(md5)
						&& md5.length() == 32) {
					if (!FileUtils.checkMd5(f, md5)) {
						md5Matches = false;
					}
				}

				if (md5Matches) {
					cacheFile = f;
				} else {
					f.delete();
					if (handler != null) {
						// Handlers receive -1 on failure, which is distinct from the 0 to 100
						// progress values FileDownloader sends.
						handler.sendEmptyMessage(-1);
					}
				}
			} else {
				f.delete();
				if (handler != null) {
					handler.sendEmptyMessage(-1);
				}
			}
		} catch (Throwable e) {
			if (handler != null) {
				handler.sendEmptyMessage(-1);
			}
		}
		return cacheFile;
	}

	/**
	 * Delete the cache directory if its size is over 50M.
	 */
	public static synchronized boolean trimCache() {
		boolean flagtrim = true;
		try {
			File cacheFolder = new File(Environment
					.getExternalStorageDirectory()
					+ File.separator + cacheDirName);
			if (cacheFolder.exists() && cacheFolder.isDirectory()) {
				// Integer division rounds down. For example, 53,000,000 bytes gives 50, so the
				// folder is kept; only 51 MB and up deletes it.
				int sizeMB = (int) (getDirSize(cacheFolder) / 1024 / 1024);
				if (sizeMB > 50) {
					FileUtils.delete(cacheFolder);
				} else {
					flagtrim = false;
				}
			}
		} catch (Exception e) {
			// A missing folder or an error also returns true. False only means the folder exists
			// and is within the limit.
			flagtrim = true;
		}
		return flagtrim;
	}

	/**
	 * Returns the whole file's bytes, or null if opening or reading throws.
	 */
	public static byte[] readBytes(File f) {
		byte[] buf = null;
		try {
			InputStream in = new FileInputStream(f);
			ByteArrayOutputStream out = new ByteArrayOutputStream(in
					.available());
			byte[] chunk = new byte[2048];
			int size = 0;
			while ((size = in.read(chunk)) != -1) {
				out.write(chunk, 0, size);
			}
			buf = out.toByteArray();
			try {
				in.close();
				out.close();
			} catch (Throwable e) {
			}
		} catch (Throwable e) {
		}
		return buf;
	}

	/**
	 * Get the size of directory in bytes.
	 */
	private static long getDirSize(File dir) throws IOException {
		// Recurses into subdirectories and sums the size of every file below dir.
		long totalSize = 0;
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				totalSize += getDirSize(files[i]);
			} else {
				totalSize += getFileSize(files[i]);
			}
		}
		return totalSize;
	}

	public static boolean hasEnoughSpace() {
		boolean enough = false;
		if (isSdCardMounted()) {
			File storageDir = Environment.getExternalStorageDirectory();
			StatFs sfs = new StatFs(storageDir.getPath());
			long blocksize = sfs.getBlockSize();
			long availableBlocks = sfs.getAvailableBlocks();
			// Example: 4096-byte blocks times 20,000 available blocks is 81,920,000 bytes, or 78
			// MB, which counts as enough.
			long sizeMB = blocksize * availableBlocks / 1024 / 1024;
			if (sizeMB > 50) {
				enough = true;
			}
		}
		return enough;
	}

	/**
	 * Get the size of file,create a file if it doesn't exists.
	 */
	private static long getFileSize(File f) throws IOException {
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = new FileInputStream(f);
			// The size is taken from available() on a freshly opened stream.
			size = fis.available();
			fis.close();
		} else {
			f.createNewFile();
		}
		return size;
	}

	private static String getCacheDirName() {
		return StringTable.getCacheDirName();
	}

	/**
	 * Determine whether if the sdcard is mounted.
	 */
	private static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
