/*
 * A ContentProvider that Robolectric registers under the "media" authority whenever have is
 * called. The static songs array that have sets is read by query, which ignores the uri, selection
 * and order. It returns one row per (title, artist) pair. Every write method does nothing and
 * returns null or 0.
 */
package com.seltavan.wanbei.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * The device's media store for the tests: the songs given to {@link #have}, as (title, artist)
 * pairs; each one's path is /sdcard/Music/&lt;index&gt;.mp3.
 */
public class Songs extends ContentProvider {

	/**
	 * Static, so the array set by have is seen by the provider instance Robolectric creates.
	 */
	private static String[] songs = {};

	public static void have(String... titlesAndArtists) {
		// The array must hold an even count, since query reads songs[i + 1] for each even i.
		songs = titlesAndArtists;
		Robolectric.setupContentProvider(Songs.class, "media");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < songs.length; i += 2) {
			// MatrixCursor needs as many values as projection columns, so the caller must ask for
			// five, matched by position: index, path, title, artist, then 1000; for example
			// have("晴天", "周杰伦") gives 0, /sdcard/Music/0.mp3, 晴天, 周杰伦, 1000.
			cursor.addRow(new Object[] { i / 2, "/sdcard/Music/" + i / 2 + ".mp3", songs[i], songs[i + 1], 1000 });
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
