/*
 * A single process-wide loader: load fetches a URL on a worker thread, decodes it, keeps any
 * bitmap in a map keyed by the URL, and hands the result to one listener on the main thread.
 * getCachedBitmap reads that map and returns null until a load for the key has succeeded.
 */
package com.norvivia.tools.libs.adsbase.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.norvivia.tools.libs.common.image.load.ImageLoadListener;
import com.norvivia.tools.libs.constants.ThreadRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads images by URL and keeps the bitmaps in memory.
 */
public class ImageLoader {
    private static ImageLoader instance;
    /**
     * Keys are the URLs as passed to load. Entries are never removed, so every loaded bitmap stays
     * in memory.
     */
    private final HashMap bitmaps = new HashMap();
    private ImageLoadListener listener;

    /**
     * The context is not used; the first call creates the instance and every later call returns
     * it.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public synchronized Bitmap getCachedBitmap(String key) {
        return (Bitmap) bitmaps.get(key);
    }

    /**
     * There is a single listener slot, so a new listener replaces the old one for any loads still
     * running.
     */
    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Loads off the main thread, then gives the listener the bitmap (null on failure) on it.
     */
    public void load(final String key) {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Try-with-resources closes the stream. Any failure, and a stream that does not
                // decode, leave the bitmap null.
                try (InputStream in = new URL(key).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Throwable t) {
                }
                final Bitmap result = bitmap;
                // Locks on the instance, as the synchronized getCachedBitmap does, so a read never
                // sees the map mid-update.
                synchronized (ImageLoader.this) {
                    // A failed load is not cached, so loading the same key again retries it.
                    if (result != null) {
                        bitmaps.put(key, result);
                    }
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when this task runs on the main thread, not when
                        // load was called, so a listener set in between gets the result.
                        if (listener != null) {
                            listener.handleShareResult(key, result);
                        }
                    }
                });
            }
        });
    }
}
