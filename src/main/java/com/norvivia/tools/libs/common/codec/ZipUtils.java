/*
 * Reads zip archives in two ways: the first entry of an in-memory archive into bytes, or a whole
 * archive file into a directory. Both copy through the same 4 KB buffer loop.
 */
package com.norvivia.tools.libs.common.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	/**
	 * The content of the zip archive held in data (its one entry).
	 */
	public static byte[] unzip(byte[] data) throws Exception {
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(data));
		// An archive with no entries gives an empty array, and any entries after the first are
		// ignored.
		in.getNextEntry();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	/**
	 * Extracts the zip archive into destDir; false on any error.
	 */
	public static boolean unzip(File source, String destDir) {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(source))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				// Entry names are joined to destDir as given, so names with folders land in
				// matching subdirectories.
				File file = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parents are created for file entries as well, since an archive need not list a
				// directory before its files.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					// ZipInputStream's read stops at the end of the current entry, so each copy
					// writes only that entry's bytes.
					copy(in, out);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws Exception {
		byte[] buf = new byte[4096];
		int size;
		while ((size = in.read(buf)) != -1) {
			out.write(buf, 0, size);
		}
	}
}
