package com.norvivia.tools.libs.adsbase.download;

import android.content.Context;

import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.core.cache.entry.CacheEntry;

import java.io.File;

/**
 * Follows the downloads of entries, and knows where a download is kept.
 */
public abstract class DownloadListener {
    protected final Context context;

    public DownloadListener(Context context) {
        this.context = context.getApplicationContext();
    }

    protected abstract void onQueued(CacheEntry entry);

    protected abstract void onStarted(CacheEntry entry);

    protected abstract void onProgress(CacheEntry entry);

    protected abstract void onPaused(CacheEntry entry);

    protected abstract void onCompleted(CacheEntry entry);

    protected abstract void onFailed(CacheEntry entry);

    /**
     * The file a download of the URL is, or would be, kept in: named by the URL's digest in the
     * app's files folder. It does not download.
     */
    public File getDownloadFile(String url, String md5) {
        return new File(context.getFilesDir(), FileUtils.md5(url));
    }
}
