package com.norvivia.tools.libs.common.image.load;

import android.graphics.Bitmap;

/**
 * Told when an image load ends: the bitmap, or null when it failed.
 */
public interface ImageLoadListener {
    void shareText(String key);

    void handleShareResult(String key, Bitmap bitmap);

    void retryShareText(String key);
}
