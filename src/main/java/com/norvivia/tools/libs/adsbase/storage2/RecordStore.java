/*
 * Gives app-wide access to the per-device table through one lazily created instance holding a
 * DatabaseHelper. getAll reads every row and decrypts key and message with Crypto into
 * MessageRecords. delete encrypts the key the same way so that it matches the stored column value.
 * Each operation opens the database, works under a shared lock and closes it afterwards.
 */
package com.norvivia.tools.libs.adsbase.storage2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norvivia.tools.libs.common.crypto.Crypto;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {

	private static RecordStore instance = null;
	private final static Object lock = "lock";

	private DatabaseHelper helper;

	private RecordStore(Context context) {
		// Using the application context keeps the singleton from holding on to the caller's
		// context.
		helper = new DatabaseHelper(context.getApplicationContext());
	}

	public synchronized static RecordStore getInstance(Context context) {
		if (instance == null) {
			instance = new RecordStore(context);
		}
		return instance;
	}

	public List getAll() {
		synchronized (lock) {
			List list = null;
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = helper.getReadableDatabase();
				// getAll returns null rather than an empty list when the database cannot be
				// opened, when the table has no rows, or when any exception occurs.
				if (!isOpen(db)) {
					return list;
				}
				cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.tableName, null);
				if (cursor.getCount() == 0) {
					return list;
				}
				// only handed out once every row has been read
				List result = new ArrayList();
				while (cursor.moveToNext()) {
					MessageRecord record = new MessageRecord();
					String  key = cursor.getString(cursor.getColumnIndex("a"));
					String  message = cursor.getString(cursor.getColumnIndex("b"));
					key = Crypto.decrypt(key, "Android");
					message = Crypto.decrypt(message, "Android");

					record.setKey(key);
					record.setMessage(message);

					result.add(record);

				}
				cursor.close();
				list = result;
			} catch (Exception e) {

			} finally {
				closeCursor(cursor);
				closeDatabase(db);
			}
			return list;
		}
	}

	public void remove(MessageRecord record) {
		if (record != null) {
			delete(record.getKey());
		}
	}

	public void delete(String key) {
		// A null key, or a null record passed to remove, deletes nothing.
		if (key == null) {
			return;
		}
		synchronized (lock) {
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				if (!isOpen(db)) {
					return;
				}
				// The key column holds encrypted text, so the plain key is encrypted the same way
				// before it is used as the match value.
				key = Crypto.encrypt(key, "Android");
				db.delete(DatabaseHelper.tableName, DatabaseHelper.keyColumn + "=?", new String[]{key});
			} catch (SQLException e) {
			} finally {
				closeDatabase(db);
			}
		}
	}

	private void closeCursor(Cursor cursor) {
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Throwable e) {
		}
	}

	private boolean isOpen(SQLiteDatabase db) {
		if (db == null) {
			return false;
		}
		return db.isOpen();
	}

	private void closeDatabase(SQLiteDatabase db) {
		try {
			if (isOpen(db)) {
				db.close();
			}
		} catch (Throwable e) {
		}
	}
}
