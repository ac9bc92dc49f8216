package com.norvivia.tools.libs.core.cache.store;

import java.io.File;

/**
 * The file kept for a key.
 */
public interface FileStore {
    File getFile(String key);
}
