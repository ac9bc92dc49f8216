package com.norvivia.tools.libs.core.cache.entry;

import java.io.File;

/**
 * One cached resource: its id or URL (the key), where it is fetched from, its local file and
 * size. Entries are told apart by identity.
 */
public class CacheEntry {
    private final String key;
    private final String rootPath;
    private String url;
    private File file;
    private long size;
    private boolean ready;

    public CacheEntry(String idOrUrl, String rootPath) {
        this.key = idOrUrl;
        this.rootPath = rootPath;
        this.url = idOrUrl;
    }

    /**
     * Set by a fetch task once the source has answered.
     */
    public void resolve(String url, long size) {
        this.url = url;
        this.size = size;
        this.ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * No source gives an entry a hash, so its file is checked by size.
     */
    public String getHash() {
        return null;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
