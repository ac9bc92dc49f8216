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
    private static TaskDbHelper dbHelper;
    private static TaskStore instance;

    private TaskStore(Context paramContext) {
        if (paramContext == null)
            throw new NullPointerException(
                    "Context must not be null");
        dbHelper = new TaskDbHelper(paramContext);
    }

    private void closeCursor(Cursor paramCursor) {
        if (paramCursor != null)
            try {
                paramCursor.close();
            } catch (Throwable throwable) {
            }
    }

    private void closeDatabase(SQLiteDatabase paramSQLiteDatabase) {
        try {
            if (isDatabaseOpen(paramSQLiteDatabase))
                paramSQLiteDatabase.close();
        } catch (Throwable throwable) {
        }
    }

    private boolean isDatabaseOpen(SQLiteDatabase paramSQLiteDatabase) {
        if (paramSQLiteDatabase == null)
            return false;

        return paramSQLiteDatabase.isOpen();
    }

    static synchronized TaskStore getInstance(Context paramContext) {
        synchronized (TaskStore.class) {
            if (instance == null)
                instance = new TaskStore(paramContext.getApplicationContext());
            return instance;
        }
    }

    StoredTask findRecord(String paramString) {
        if (StringUtils.isEmpty(paramString))
            return null;
        String str = "lock";

        synchronized (str) {
            SQLiteDatabase localSQLiteDatabase = null;
            StoredTask localStoredTask = null;
            Cursor localCursor = null;
            try {
                SQLiteDatabase localSQLiteDatabase1 = dbHelper.getWritableDatabase();
                localSQLiteDatabase = localSQLiteDatabase1;
                boolean bool = isDatabaseOpen(localSQLiteDatabase1);
                if (bool) {
                    String encryptedKey = Crypto.encrypt(paramString, str);
                    localCursor = localSQLiteDatabase1.query(TaskDbHelper.TABLE_NAME, null, "", new String[]{encryptedKey}, null, null, "");
                    if (localCursor.getCount() == 0) {
                        return null;
                    }

                    if (localCursor.moveToNext()) {
                        localStoredTask = new StoredTask();
                        localStoredTask.createdTime = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                        try {
                            localStoredTask.sentTime = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                        } catch (Throwable throwable) {

                        }

                        localStoredTask.url = Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str);
                        localStoredTask.type = Integer.parseInt(Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str));
                        localStoredTask.expireTime = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                        localStoredTask.parentUrl = Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str);

                        try {
                            localStoredTask.delay = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                        } catch (Throwable throwable) {

                        }

                        localStoredTask.netId = Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str);
                    }
                }

            } catch (Throwable throwable) {
                localStoredTask = null;
            } finally {
                closeCursor(localCursor);
                closeDatabase(localSQLiteDatabase);
            }

            return localStoredTask;
        }
    }

    boolean deleteExpired() {
        String str = "lock";
        synchronized (str) {
            SQLiteDatabase localSQLiteDatabase1 = null;
            boolean bool1 = true;
            boolean bool2 = false;

            try {
                SQLiteDatabase localSQLiteDatabase3 = dbHelper.getWritableDatabase();
                localSQLiteDatabase1 = localSQLiteDatabase3;
                boolean bool3 = isDatabaseOpen(localSQLiteDatabase3);
                if (bool3) {
                    long l = System.currentTimeMillis();
                    int i = localSQLiteDatabase3.delete(TaskDbHelper.TABLE_NAME,
                            "d>? and d<?", new String[]{String.valueOf(0), Long.toString(l)});
                    if (0 == i) {
                        bool1 = bool2;
                    }

                    return bool1;
                }

            } catch (Throwable throwable) {
                return false;
            } finally {
                closeDatabase(localSQLiteDatabase1);
            }
        }
        return false;
    }

    boolean insertRecord(StoredTask paramStoredTask) {
        String str = "lock";
        boolean bool = false;

        if (paramStoredTask == null || !paramStoredTask.isValid()) return false;
        synchronized (str) {
            SQLiteDatabase localSQLiteDatabase1 = null;
            try {
                SQLiteDatabase localSQLiteDatabase3 = dbHelper.getWritableDatabase();
                localSQLiteDatabase1 = localSQLiteDatabase3;
                boolean bool1 = isDatabaseOpen(localSQLiteDatabase3);
                if (bool1) {
                    str = Crypto.encrypt(paramStoredTask.url, str);
                    String str1 = Crypto.encrypt("" + paramStoredTask.type, "lock");
                    ContentValues localContentValues = new ContentValues();
                    localContentValues.put("", Long.valueOf(paramStoredTask.createdTime));

                    localContentValues.put("", str);
                    localContentValues.put("", str1);
                    localContentValues.put("", Long.valueOf(paramStoredTask.expireTime));
                    if (paramStoredTask.sentTime > 0L)
                        localContentValues.put("", Long.valueOf(paramStoredTask.sentTime));
                    if (!StringUtils.isEmpty(paramStoredTask.parentUrl))
                        localContentValues.put("", Crypto.encrypt(paramStoredTask.parentUrl, "lock"));
                    if (paramStoredTask.delay > 0L)
                        localContentValues.put("", Long.valueOf(paramStoredTask.delay));
                    if (!StringUtils.isEmpty(paramStoredTask.netId))
                        localContentValues.put("", Crypto.encrypt(paramStoredTask.netId, "lock"));
                    try {
                        long l = localSQLiteDatabase3.insertOrThrow(TaskDbHelper.TABLE_NAME, null, localContentValues);
                        if (-1L != l) bool = true;
                    } catch (Throwable localThrowable1) {
                    }
                }

            } catch (Throwable localThrowable2) {
                return false;
            } finally {
                closeDatabase(localSQLiteDatabase1);
            }
        }

        return bool;
    }


    List loadAll() {
        String str = "lock";
        ArrayList localArrayList = null;
        synchronized (str) {
            Cursor localCursor = null;
            SQLiteDatabase localSQLiteDatabase2 = null;
            try {
                SQLiteDatabase localSQLiteDatabase4 = dbHelper.getReadableDatabase();
                localSQLiteDatabase2 = localSQLiteDatabase4;
                boolean bool = isDatabaseOpen(localSQLiteDatabase4);
                if (!bool) {
                    return localArrayList;
                }
                localCursor = localSQLiteDatabase4.query(TaskDbHelper.TABLE_NAME,
                        null, null, null, null, null, "");
                if (localCursor.getCount() == 0) {
                    return localArrayList;
                }
                localArrayList = new ArrayList();
                while (localCursor.moveToNext()) {
                    try {
                        StoredTask localStoredTask = new StoredTask();
                        localStoredTask.createdTime = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                        try {
                            localStoredTask.sentTime = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                        } catch (Throwable throwable) {
                        }
                        // only tasks that have not been sent since they were created
                        if (localStoredTask.sentTime <= localStoredTask.createdTime) {
                            localStoredTask.url = Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str);
                            localStoredTask.type = Integer.parseInt(Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str));
                            localStoredTask.expireTime = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                            localStoredTask.parentUrl = Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str);
                            try {
                                localStoredTask.delay = Long.parseLong(localCursor.getString(localCursor.getColumnIndex("")));
                            } catch (Throwable throwable) {
                            }
                            localStoredTask.netId = Crypto.decrypt(localCursor.getString(localCursor.getColumnIndex("")), str);
                            localArrayList.add(localStoredTask);
                        }
                    } catch (Throwable localThrowable1) {
                    }
                }
            } catch (Throwable localThrowable2) {
                localArrayList = null;
            } finally {
                closeCursor(localCursor);
                closeDatabase(localSQLiteDatabase2);
            }
            return localArrayList;
        }
    }

    boolean updateRecord(StoredTask paramStoredTask) {
        String str = "lock";
        if (paramStoredTask == null || !paramStoredTask.isValid()) return false;
        synchronized (str) {
            boolean bool = false;
            SQLiteDatabase localSQLiteDatabase1 = null;
            try {
                SQLiteDatabase localSQLiteDatabase3 = dbHelper.getWritableDatabase();
                localSQLiteDatabase1 = localSQLiteDatabase3;
                boolean bool1 = isDatabaseOpen(localSQLiteDatabase3);
                if (bool1) {
                    if (paramStoredTask.sentTime > 0L) {
                        ContentValues localContentValues = new ContentValues();
                        localContentValues.put("", Long.valueOf(paramStoredTask.sentTime));
                        str = Crypto.encrypt(paramStoredTask.url, str);
                        long l;
                        try {
                            l = localSQLiteDatabase3.update(TaskDbHelper.TABLE_NAME, localContentValues, "", new String[]{str});
                        } catch (Throwable localThrowable) {
                            l = -1L;
                        }
                        if (l > 0L) {
                            bool = true;
                        }
                    }

                }
            } catch (Throwable localThrowable) {
                bool = false;
            } finally {
                closeDatabase(localSQLiteDatabase1);
            }
            return bool;
        }
    }

}
