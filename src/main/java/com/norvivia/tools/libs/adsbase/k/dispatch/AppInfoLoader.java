/*
 * Download listener owned by AppInfoTask, which uses only its inherited getDownloadFile lookup to
 * find an APK's local file. Every download event hook here has an empty body, so queue, progress,
 * completion and failure events trigger nothing.
 */
package com.norvivia.tools.libs.adsbase.k.dispatch;

import android.content.Context;

import com.norvivia.tools.libs.adsbase.download.DownloadListener;
import com.norvivia.tools.libs.core.cache.entry.CacheEntry;

class AppInfoLoader extends DownloadListener {
    final AppInfoTask owner;

    public AppInfoLoader(AppInfoTask owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onQueued(CacheEntry entry) {

    }

    @Override
    protected void onStarted(CacheEntry entry) {

    }

    @Override
    protected void onProgress(CacheEntry entry) {

    }

    @Override
    protected void onPaused(CacheEntry entry) {

    }

    @Override
    protected void onCompleted(CacheEntry entry) {

    }

    @Override
    protected void onFailed(CacheEntry entry) {

    }
}
