/*
 * Opens a per-device SQLite database whose file name is a hash of the device id plus a fixed
 * suffix, holding one table of string key and message columns with the key as primary key.
 * RecordStore creates it and reads or deletes its rows, and a different device id opens a
 * different database file.
 */
package com.norvivia.tools.libs.adsbase.storage2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.adsbase.deviceid.DeviceIdManager;

public class DatabaseHelper extends SQLiteOpenHelper {

	private final static int DB_VERSION = 1;
	final static String keyColumn = "a";
	final static String messageColumn = "b";
	//表名
	public final static String tableName = "c6".trim() + "J4".trim() + "lm".trim() + "0j";

	DatabaseHelper(Context context) {
		// Computing the name calls DeviceIdManager, so the device id is created here if it does
		// not exist yet.
		super(context, getDatabaseName(context), null, DB_VERSION);
	}

	private static String getDatabaseName(Context context) {
		String suffix = "c5".trim() + "Jf".trim() + "9h".trim() + "eg";
		String deviceId = DeviceIdManager.getDeviceId(context);
		return FileUtils.hash(deviceId + suffix);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(" + keyColumn + " VARCHAR PRIMARY KEY, " + messageColumn + " VARCHAR);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops every stored row and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onCreate(db);
	}
}
