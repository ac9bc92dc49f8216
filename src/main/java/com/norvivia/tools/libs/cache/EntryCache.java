package com.norvivia.tools.libs.cache;

import android.content.Context;
import android.net.Uri;

import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.core.base.BaseLoader;
import com.norvivia.tools.libs.core.cache.key.KeyBuilder;
import com.norvivia.tools.libs.core.cache.store.FileStore;
import com.norvivia.tools.libs.core.cache.listener.CacheListener;
import com.norvivia.tools.libs.core.cache.listener.CacheObserver;
import com.norvivia.tools.libs.core.cache.listener.CacheReporter;
import com.norvivia.tools.libs.core.cache.entry.CacheEntry;
import com.norvivia.tools.libs.core.cache.fetch.FetchTask;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * An implementation of an entry cache
 */
public abstract class EntryCache extends BaseLoader implements CacheListener, CacheObserver, CacheReporter {

    /**
     * Entries whose load succeeded; membership decides which progress, stored and loaded events
     * are passed on.
     */
    private HashSet storedEntries;

    protected Context appContext;

    /**
     * Requested entries by key, used to detect repeat requests and to decide whether removal
     * events are reported.
     */
    private HashMap entries;

    /**
     * Fetch tasks still running; each is removed when it finishes, fails or succeeds.
     */
    private HashSet fetchTasks;

    /**
     * Constructor
     *
     * @param context A context
     */
    public EntryCache(Context context) {
        super();
        appContext = context.getApplicationContext();
        entries = new HashMap();
        fetchTasks = new HashSet();
        storedEntries = new HashSet();
        // Registration comes after the collections are created, so callbacks from the manager
        // never see them null.
        CacheManager.getInstance().register(this);
    }

    /**
     * Get the application context for the cache
     */
    public Context getContext() {
        return appContext;
    }

    /**
     * Gets the local file for an entry.
     *
     * @param entry A cache entry
     * @param rootPath An optional path passed on to the key builder
     */
    protected File fileFor(CacheEntry entry, String rootPath) {
        // Any failure of the file store or the key builder yields null instead of an exception, so
        // callers may receive a null file.
        File file = null;
        try {
            file = getFileStore(entry).getFile(getKeyBuilder().buildKey(entry, rootPath));
        } catch (Throwable t) {
            // EMPTY
        }
        return file;
    }

    /**
     * Called when an entry has been stored.
     *
     * @param entry A cache entry.
     */
    protected abstract void handleStored(CacheEntry entry);

    /**
     * Forwards fetch progress to the listeners.
     *
     * @param entry A cache entry.
     * @param currentBytes The current bytes loaded
     * @param totalBytes The total number of bytes to be loaded
     * @param error The error code
     * @param metadata The metadata
     */
    @Override
    public final void onProgress(CacheEntry entry, long currentBytes, long totalBytes, int error, long metadata) {
        if( entry != null ) {
            try {
                // Progress for entries this cache never stored is dropped; if the lookup itself
                // throws, the listeners are still notified.
                if( !storedEntries.contains(entry)) {
                    return;
                }
            } catch (Throwable t) {
                // EMPTY
            }

            List l = getListeners();
            // Listeners are visited by index, null tags are skipped, and a listener that throws
            // does not stop the rest.
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyProgress(tag, entry, currentBytes, totalBytes, error, metadata);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Called by a fetch task when it finishes.
     *
     * @param fetchTask A fully qualified task
     */
    @Override
    public void onTaskFinished(FetchTask fetchTask) {
        if( fetchTasks != null && fetchTask != null) {
            fetchTasks.remove(fetchTask);
        }
    }

    /**
     * Called by a fetch task when it fails.
     * @param task A fully qualified task
     */
    @Override
    public void onTaskFailed(FetchTask task, CacheEntry entry) {
        if( fetchTasks != null && task != null ) {
            fetchTasks.remove(task);
            // report the failed entry
            try {
                // onFailed notifies only if the entry is in entries or storedEntries, and a
                // fetched entry joins them only on success, so it is recorded here first.
                entries.put(entry.getKey(), entry);
                onFailed(entry);
            } catch (Throwable t) {
                // EMPTY
            }
        }
    }

    /**
     * Called by the fetch task on success.  The entry gets its local
     * file and is stored and cached.
     *
     * @param task The task we are running
     * @param entry The cache entry
     * @param url The source url
     * @param rootPath The path passed on to the key builder
     * @param method The call method
     */
    @Override
    public final void onTaskSucceeded(FetchTask task, CacheEntry entry, String url, String rootPath, String method) {
        try {
            if (entry != null && entry.isReady() ) {
                entry.setFile(fileFor(entry, rootPath));
                // The entry joins storedEntries and entries only when the manager's load succeeds,
                // which is what later lets onStored, onLoaded and onProgress reach listeners.
                if( CacheManager.getInstance().load(appContext, entry, this) ) {
                    // An entry is stored under entry.getKey() here but under the trimmed id or URL
                    // in request.
                    storedEntries.add(entry);
                    entries.put(entry.getKey(), entry);
                }
            }
        } catch(Throwable t) {
            // EMPTY
        }
        // The task is removed outside the try, so it leaves the set even when storing the entry
        // throws; a null task is simply not found.
        fetchTasks.remove(task);
    }

    /**
     * Called when the entry is removed.
     *
     * @param tag The call tag.
     * @param entry The entry.
     */
    protected abstract void notifyRemoved(Object tag, CacheEntry entry);

    /**
     * Called to report progress.
     *
     * @param tag The call tag.
     * @param entry The entry.
     * @param currentBytes The current bytes read in
     * @param totalBytes The total bytes to read in
     * @param error The error code
     * @param metadata The metadata.
     */
    protected abstract void notifyProgress(Object tag, CacheEntry entry, long currentBytes, long totalBytes, int error, long metadata);

    /**
     * Determines from the URL whether a request is cacheable or not.
     */
    protected abstract boolean isCacheable(String url);

    /**
     *
     * Requests the entry from the cache.
     *
     * @param entryIdOrUrl An id or a url.
     * @param rootPath An optional path passed on with the entry.
     */
    public boolean request(String entryIdOrUrl, String rootPath ) {
        try {
            // A null id throws here and ends in the outer catch, so the call returns false; an id
            // of only whitespace also gives false.
            entryIdOrUrl = entryIdOrUrl.trim();
            if( entryIdOrUrl.length() > 0 ) {
                // already requested with the same id or URL
                if( entries.containsKey(entryIdOrUrl)) {
                    return true;
                }
                if( shouldFetch(entryIdOrUrl) ) {
                    FetchTask fetchTask = new FetchTask(appContext, this, entryIdOrUrl, rootPath);
                    // The task is added to the set before its thread starts, so a finish callback
                    // from the thread always finds it there to remove.
                    fetchTasks.add(fetchTask);
                    try {
                        new Thread(fetchTask).start();
                    } catch (Throwable t) {
                        // EMPTY
                    }
                    // The call waits on the task and then reports true whatever the fetch outcome;
                    // success or failure arrives later through onTaskSucceeded or onTaskFailed.
                    fetchTask.await();
                    return true;
                } else {
                    CacheEntry entry = new CacheEntry(entryIdOrUrl, rootPath);
                    // The file is resolved with a null root path, so rootPath is kept on the entry but
                    // plays no part in locating its file here.
                    entry.setFile(fileFor(entry, null));
                    if (CacheManager.getInstance().load(appContext, entry, this)) {
                        storedEntries.add(entry);
                        entries.put(entryIdOrUrl, entry);
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable t) {
            // EMPTY
        }
        return false;
    }

    /**
     * Called when an entry has been cached.
     *
     * @param entry A cache entry.
     */
    protected abstract void handleCompleted(CacheEntry entry);

    /**
     * Get the key builder for the cache.
     */
    protected abstract KeyBuilder getKeyBuilder();

    /**
     * Called when an entry has been loaded.
     *
     * @param entry A cache entry.
     */
    protected abstract void handleLoaded(CacheEntry entry);

    /**
     * Event fired when the entry has been deleted.
     *
     * @param entry A cache entry.
     */
    @Override
    public final void onDeleted(CacheEntry entry) {
        // Notifying only after an actual removal means a second delete of the same entry reaches
        // neither the handler nor the listeners.
        if( removeEntry(entry)) {
            try {
                // The subclass handler runs before the listeners, and its failure does not block
                // them.
                handleDeleted(entry);
            } catch (Throwable t) {
                // EMPTY
            }

            List l = getListeners();
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyDeleted(tag, entry);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Called when the entry is deleted.
     *
     * @param tag The call tag.
     * @param entry The entry.
     */
    protected abstract void notifyDeleted(Object tag, CacheEntry entry);

    /**
     * @see EntryCache#request(String, String)
     */
    public boolean request(String entryIdOrUrl) {
        return request(entryIdOrUrl, null);
    }

    /**
     * Called when an entry has failed.
     *
     * @param entry A cache entry.
     */
    protected abstract void handleFailed(CacheEntry entry);

    /**
     * Event fired when the entry is stored.
     *
     * @param entry
     */
    @Override
    public final void onStored(CacheEntry entry) {
        // ignore entries that are not handled by this cache
        if( entry != null ) {
            try {
                // Only entries recorded by this cache are reported, so events for other caches
                // registered with the manager are ignored.
                if( !storedEntries.contains(entry)) {
                    return;
                }
            } catch (Throwable t) {
                // EMPTY
            }

            try {
                handleStored(entry);
            } catch (Throwable t) {
                // EMPTY
            }

            List l = getListeners();
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyStored(tag, entry);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Called when the entry has failed.
     *
     * @param tag The call tag.
     * @param entry The entry.
     */
    protected abstract void notifyFailed(Object tag, CacheEntry entry);

    /**
     * Determines from the URL whether the request should be put through a fetch task.
     */
    protected boolean shouldFetch(String url) {
        try {
            Uri uri = Uri.parse(url);
            // any url with a fragment or query, or that is not
            // cacheable, is put through a fetch task
            if (uri.getFragment() != null || uri.getQuery() != null || !isCacheable(url)) {
                return true;
            }
        } catch(Throwable t) {
            // A URL that cannot be parsed is also sent through a fetch task rather than loaded
            // directly.
            return true;
        }
        return false;
    }

    /**
     * Called when an entry has been deleted.
     *
     * @param entry A cache entry.
     */
    protected abstract void handleDeleted(CacheEntry entry);

    /**
     * Event fired when the entry is loaded.
     *
     * @param entry
     */
    @Override
    public final void onLoaded(CacheEntry entry) {
        // ignore entries that are not handled by this cache
        if( entry != null ) {
            try {
                if( !storedEntries.contains(entry)) {
                    return;
                }
            } catch (Throwable t) {
                // EMPTY
            }

            try {
                handleLoaded(entry);
            } catch (Throwable t) {
                // EMPTY
            }

            List l = getListeners();
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyLoaded(tag, entry);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Called when the entry has been cached.
     *
     * @param tag The call tag.
     * @param entry The entry.
     */
    protected abstract void notifyCompleted(Object tag, CacheEntry entry);

    /**
     * Called when an entry has been removed.
     *
     * @param entry A cache entry.
     */
    protected abstract void handleRemoved(CacheEntry entry);

    /**
     * Called to determine if a file is valid or not.
     *
     * @param entry A cache entry.
     */
    @Override
    public boolean isFileValid(CacheEntry entry) {
        try {
            if( entry != null ) {
                if( entry.getFile() != null && entry.getFile().exists() ) {
                    // A hash takes priority over the size; when a hash is present, the size is
                    // never checked.
                    if( entry.getHash() != null ) {
                        return FileUtils.checkHash(entry.getFile(), entry.getHash());
                    } else if( entry.getSize() > 0 && entry.getSize() == entry.getFile().length() ) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            // EMPTY
        }
        return false;
    }

    /**
     * Event fired when the entry has been cached.
     *
     * @param entry
     */
    @Override
    public final void onCompleted(CacheEntry entry) {
        // Completion, like failure, deletion and removal, drops the entry from both collections
        // first, so each of these events is reported at most once per entry.
        if( removeEntry(entry)) {
            try {
                handleCompleted(entry);
            } catch (Throwable t) {
                // EMPTY
            }
            List l = getListeners();
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyCompleted(tag, entry);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Called when the entry is loaded.
     *
     * @param tag The call tag.
     * @param entry The entry.
     */
    protected abstract void notifyLoaded(Object tag, CacheEntry entry);

    /**
     * Called to determine if an entry has neither a hash nor a size.
     *
     * @param entry A cache entry.
     */
    @Override
    public boolean isMissing(CacheEntry entry) {
        try {
            if( entry != null ) {
                if( entry.getHash() != null ) {
                    return false;
                } else if( entry.getSize() > 0 ) {
                    return false;
                }
            }
        } catch (Throwable t) {
            // EMPTY
        }
        // A null entry gives false; an entry with no hash and a size of 0 or less gives true, as
        // does one whose getters throw.
        return entry != null;
    }

    /**
     * Event fired when entry has failed to be cached.
     *
     * @param entry
     */
    @Override
    public final void onFailed(CacheEntry entry) {
        if( removeEntry(entry)) {
            try {
                handleFailed(entry);
            } catch (Throwable t) {
                // EMPTY
            }
            List l = getListeners();
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyFailed(tag, entry);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Called when the entry has been stored.
     *
     * @param tag The call tag.
     * @param entry The entry.
     */
    protected abstract void notifyStored(Object tag, CacheEntry entry);

    /**
     * Event fired when removed
     *
     * @param entry
     */
    @Override
    public final void onRemoved(CacheEntry entry) {
        if( removeEntry(entry)) {
            try {
                handleRemoved(entry);
            } catch (Throwable t) {
                // EMPTY
            }

            List l = getListeners();
            for(int i = 0; i < l.size(); ++i) {
                try {
                    Object tag = l.get(i);
                    if( tag != null ) {
                        notifyRemoved(tag, entry);
                    }
                } catch (Throwable t) {
                    // EMPTY
                }
            }
        }
    }

    /**
     * Removes an entry from the cache maps.
     *
     * @param entry A cache entry.
     */
    public boolean removeEntry(CacheEntry entry) {
        boolean removed = false;
        try {
            if( entry != null ) {
                // The entry is removed from each collection on its own; the result is true if it
                // was present in either one.
                if( entries.containsKey(entry.getKey())) {
                    removed = true;
                    entries.remove(entry.getKey());
                }

                if( storedEntries.contains(entry)) {
                    removed = true;
                    storedEntries.remove(entry);
                }
            }
        } catch (Throwable t) {
            // EMPTY
        }
        return removed;
    }

    /**
     * Get the file store for an entry.
     */
    protected abstract FileStore getFileStore(CacheEntry entry);
}
