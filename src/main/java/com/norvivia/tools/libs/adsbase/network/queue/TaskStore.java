/*
 * Stores queued tasks in SQLite behind a single shared instance. Each operation gets a database
 * from the shared helper, works under a lock on one string literal, and closes its cursor and
 * database in finally, so no connection is held between calls. The URL, type, parent URL and net
 * id are written through Crypto.encrypt and read back through Crypto.decrypt, with that same
 * literal as the second argument; times and delay are stored as plain numbers. Most failures are
 * swallowed and reported as null or false.
 */
package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvivia.tools.libs.common.crypto.Crypto;
import com.norvivia.tools.libs.util.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

class TaskStore {
    /**
     * Static, but assigned only in the constructor, which getInstance runs once.
     */
    private static TaskDbHelper dbHelper;
    private static TaskStore instance;

    private TaskStore(Context context) {
        if (context == null)
            throw new NullPointerException(
                    "Context must not be null");
        dbHelper = new TaskDbHelper(context);
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null)
            try {
                cursor.close();
            } catch (Throwable throwable) {
            }
    }

    private void closeDatabase(SQLiteDatabase db) {
        try {
            if (isDatabaseOpen(db))
                db.close();
        } catch (Throwable throwable) {
        }
    }

    private boolean isDatabaseOpen(SQLiteDatabase db) {
        if (db == null)
            return false;

        return db.isOpen();
    }

    /**
     * The synchronized method and the inner block both use the class monitor. The application
     * context is stored so the helper does not keep a shorter-lived context alive.
     */
    static synchronized TaskStore getInstance(Context context) {
        synchronized (TaskStore.class) {
            if (instance == null)
                instance = new TaskStore(context.getApplicationContext());
            return instance;
        }
    }

    /**
     * Matches on the encrypted form of url, the same way insertRecord stores it. Returns null for
     * an empty url, no match or any failure.
     */
    StoredTask findRecord(String url) {
        if (StringUtils.isEmpty(url))
            return null;
        // String literals are interned, so every method's "lock" is the same object. The store's
        // operations therefore exclude one another, as does any other code that locks on that
        // literal.
        String lock = "lock";

        synchronized (lock) {
            SQLiteDatabase db = null;
            StoredTask task = null;
            Cursor cursor = null;
            try {
                db = dbHelper.getWritableDatabase();
                if (isDatabaseOpen(db)) {
                    String encryptedKey = Crypto.encrypt(url, lock);
                    cursor = db.query(TaskDbHelper.TABLE_NAME, null, "", new String[]{encryptedKey}, null, null, "");
                    if (cursor.getCount() == 0) {
                        return null;
                    }

                    // Only the first matching row is read.
                    if (cursor.moveToNext()) {
                        task = new StoredTask();
                        task.createdTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        // sentTime and delay are parsed in their own try blocks, so a missing
                        // value leaves the field as it was. A failure on any other field goes to
                        // the outer catch and discards the whole task.
                        try {
                            task.sentTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        } catch (Throwable throwable) {

                        }

                        task.url = Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock);
                        task.type = Integer.parseInt(Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock));
                        task.expireTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        task.parentUrl = Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock);

                        try {
                            task.delay = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        } catch (Throwable throwable) {

                        }

                        task.netId = Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock);
                    }
                }

            } catch (Throwable throwable) {
                task = null;
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }

            return task;
        }
    }

    /**
     * Deletes rows whose d column lies strictly between 0 and now. Example: with now at 5000, a
     * row with d=4000 goes, while rows with d=0 or d=6000 stay. Returns true only if at least one
     * row was deleted.
     */
    boolean deleteExpired() {
        String lock = "lock";
        synchronized (lock) {
            SQLiteDatabase db = null;
            boolean deleted = true;

            try {
                db = dbHelper.getWritableDatabase();
                if (isDatabaseOpen(db)) {
                    long now = System.currentTimeMillis();
                    int count = db.delete(TaskDbHelper.TABLE_NAME,
                            "d>? and d<?", new String[]{String.valueOf(0), Long.toString(now)});
                    if (0 == count) {
                        deleted = false;
                    }

                    return deleted;
                }

            } catch (Throwable throwable) {
                return false;
            } finally {
                closeDatabase(db);
            }
        }
        // Reached only when the database could not be opened.
        return false;
    }

    /**
     * A null or invalid task is rejected before the lock is taken.
     */
    boolean insertRecord(StoredTask task) {
        String lock = "lock";
        boolean inserted = false;

        if (task == null || !task.isValid()) return false;
        synchronized (lock) {
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                if (isDatabaseOpen(db)) {
                    String encryptedUrl = Crypto.encrypt(task.url, lock);
                    String encryptedType = Crypto.encrypt("" + task.type, "lock");
                    ContentValues values = new ContentValues();
                    values.put("", Long.valueOf(task.createdTime));

                    values.put("", encryptedUrl);
                    values.put("", encryptedType);
                    values.put("", Long.valueOf(task.expireTime));
                    // Optional columns are written only when set, so an unsent task, or one
                    // without a parent, delay or net id, leaves those columns out.
                    if (task.sentTime > 0L)
                        values.put("", Long.valueOf(task.sentTime));
                    if (!StringUtils.isEmpty(task.parentUrl))
                        values.put("", Crypto.encrypt(task.parentUrl, "lock"));
                    if (task.delay > 0L)
                        values.put("", Long.valueOf(task.delay));
                    if (!StringUtils.isEmpty(task.netId))
                        values.put("", Crypto.encrypt(task.netId, "lock"));
                    try {
                        // insertOrThrow throws on a constraint failure. That is caught here, so
                        // inserted stays false.
                        long rowId = db.insertOrThrow(TaskDbHelper.TABLE_NAME, null, values);
                        if (-1L != rowId) inserted = true;
                    } catch (Throwable throwable) {
                    }
                }

            } catch (Throwable throwable) {
                return false;
            } finally {
                closeDatabase(db);
            }
        }

        return inserted;
    }


    /**
     * Returns null when the database is not open, the table is empty or the query fails. Otherwise
     * it returns a list, which is empty if every row was skipped.
     */
    List loadAll() {
        String lock = "lock";
        ArrayList tasks = null;
        synchronized (lock) {
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getReadableDatabase();
                if (!isDatabaseOpen(db)) {
                    return tasks;
                }
                cursor = db.query(TaskDbHelper.TABLE_NAME,
                        null, null, null, null, null, "");
                if (cursor.getCount() == 0) {
                    return tasks;
                }
                tasks = new ArrayList();
                while (cursor.moveToNext()) {
                    try {
                        StoredTask task = new StoredTask();
                        task.createdTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        try {
                            task.sentTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                        } catch (Throwable throwable) {
                        }
                        // only tasks that have not been sent since they were created
                        if (task.sentTime <= task.createdTime) {
                            task.url = Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock);
                            task.type = Integer.parseInt(Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock));
                            task.expireTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                            task.parentUrl = Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock);
                            try {
                                task.delay = Long.parseLong(cursor.getString(cursor.getColumnIndex("")));
                            } catch (Throwable throwable) {
                            }
                            task.netId = Crypto.decrypt(cursor.getString(cursor.getColumnIndex("")), lock);
                            tasks.add(task);
                        }
                    } catch (Throwable throwable) {
                    }
                }
            } catch (Throwable throwable) {
                tasks = null;
            } finally {
                closeCursor(cursor);
                closeDatabase(db);
            }
            return tasks;
        }
    }

    /**
     * Writes only the send time, and only when it is positive, to rows matched by the encrypted
     * URL. Returns true when at least one row changed.
     */
    boolean updateRecord(StoredTask task) {
        String lock = "lock";
        if (task == null || !task.isValid()) return false;
        synchronized (lock) {
            boolean updated = false;
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getWritableDatabase();
                if (isDatabaseOpen(db)) {
                    if (task.sentTime > 0L) {
                        ContentValues values = new ContentValues();
                        values.put("", Long.valueOf(task.sentTime));
                        String encryptedUrl = Crypto.encrypt(task.url, lock);
                        long count;
                        try {
                            count = db.update(TaskDbHelper.TABLE_NAME, values, "", new String[]{encryptedUrl});
                        } catch (Throwable throwable) {
                            count = -1L;
                        }
                        if (count > 0L) {
                            updated = true;
                        }
                    }

                }
            } catch (Throwable throwable) {
                updated = false;
            } finally {
                closeDatabase(db);
            }
            return updated;
        }
    }

}
