/*
 * Checks the storage2 read path end to end. A row is written straight into DatabaseHelper's table
 * with both columns encrypted through Crypto. RecordStore.getAll must return it as a decrypted
 * MessageRecord. PreloadManager.start must then show it as one toast and remove it, after which
 * getAll returns null.
 */
package com.norvivia.tools.libs.adsbase.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.norvivia.tools.LocalServer;
import com.norvivia.tools.libs.common.crypto.Crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordStoreTest {

    /** A stored message is read back decrypted, shown by the preload scheduler, then dropped from the store. */
    @Test
    public void preloadShowsStoredMessageThenDropsIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        ContentValues row = new ContentValues();
        row.put("a", Crypto.encrypt("k1", "Android"));
        row.put("b", Crypto.encrypt("hello", "Android"));
        // The row bypasses RecordStore, so what comes back shows its decryption of column a as the
        // key and column b as the message.
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        db.insert(DatabaseHelper.tableName, null, row);
        db.close();
        List all = RecordStore.getInstance(app).getAll();
        assertEquals("k1", ((MessageRecord) all.get(0)).getKey());
        assertEquals("hello", ((MessageRecord) all.get(0)).getMessage());
        new PreloadManager(app).start();
        // The toast is posted to the main looper, so the looper must be idled before toasts are
        // counted.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        // Removal finishes off the test thread, so the test polls until getAll reports an empty
        // store as null.
        assertTrue(LocalServer.waitFor(() -> RecordStore.getInstance(app).getAll() == null));
    }
}
