package com.norvivia.tools.libs.adsbase.network.queue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The queue's table. Its columns a to h hold, in TaskStore.insertRecord's order, the created time,
 * url, type, expire time (d), sent time, parent url, delay and net id.
 */
class TaskDbHelper extends SQLiteOpenHelper {
    static String TABLE_NAME = "tasks";

    TaskDbHelper(Context context) {
        super(context, "tasks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "(a INTEGER, b TEXT, c TEXT, d INTEGER, e INTEGER, f TEXT, g INTEGER, h TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
