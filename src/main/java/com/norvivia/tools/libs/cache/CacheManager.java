package com.norvivia.tools.libs.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvivia.tools.cache.FileDownloader;
import com.norvivia.tools.libs.constants.ThreadRunner;
import com.norvivia.tools.libs.core.cache.entry.CacheEntry;

import java.util.ArrayList;

/**
 * Loads the files of the entry caches' entries and tells every registered cache, on the main
 * thread, what became of each; a cache passes on only the entries it holds.
 */
public class CacheManager {
    private static final int STORED = 0;
    private static final int LOADED = 1;
    private static final int COMPLETED = 2;
    private static final int FAILED = 3;

    private static CacheManager instance;
    private final ArrayList caches = new ArrayList();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void register(EntryCache cache) {
        caches.add(cache);
    }

    /**
     * An entry whose file is valid, or whose stored file has no hash or size to be checked by
     * (isMissing), is loaded at once; otherwise its file is downloaded off the main thread. True when
     * either has started.
     */
    public boolean load(final Context context, final CacheEntry entry, EntryCache cache) {
        if (entry == null || entry.getFile() == null) {
            return false;
        }
        if (cache.isFileValid(entry) || cache.isMissing(entry) && entry.getFile().exists()) {
            post(entry, LOADED);
            post(entry, COMPLETED);
            return true;
        }
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (new FileDownloader(context, entry.getUrl(), entry.getFile()).download(null) == 0) {
                    entry.setSize(entry.getFile().length());
                    post(entry, STORED);
                    post(entry, LOADED);
                    post(entry, COMPLETED);
                } else {
                    entry.getFile().delete();
                    post(entry, FAILED);
                }
            }
        });
        return true;
    }

    private void post(final CacheEntry entry, final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Object[] list;
                synchronized (CacheManager.this) {
                    list = caches.toArray();
                }
                for (int i = 0; i < list.length; i++) {
                    EntryCache cache = (EntryCache) list[i];
                    if (event == STORED) {
                        cache.onStored(entry);
                    } else if (event == LOADED) {
                        cache.onLoaded(entry);
                    } else if (event == COMPLETED) {
                        cache.onCompleted(entry);
                    } else {
                        cache.onFailed(entry);
                    }
                }
            }
        });
    }
}
