/*
 * Stores an AdPayload per request key in CacheStore as encrypted JSON and reads it back. The
 * file-name form of the key is both the cache entry name and the cipher key, so a load only
 * succeeds with the same request key that was used to save.
 */
package com.norvivia.tools.libs.adsbase.share;

import android.content.Context;
import android.text.format.DateUtils;

import com.norvivia.tools.libs.adsbase.adconfig.AdPayload;
import com.norvivia.tools.libs.common.cache.CacheStore;
import com.norvivia.tools.libs.common.codec.FileUtils;
import com.norvivia.tools.libs.util.text.StringUtils;
import com.norvivia.tools.libs.common.crypto.Crypto;

public class ShareConfigStore {

    public static AdPayload loadShareConfig(Context context, String requestKey) {
        try {
            AdPayload config = new AdPayload();
            String cacheKey = FileUtils.toFileName(requestKey);

            String value = CacheStore.get(context, cacheKey, null);
            if (!StringUtils.isEmpty(value)) {
                config.fromJson(Crypto.decrypt(value, cacheKey));
                // A decrypted payload that fails isComplete counts as absent, so a missing,
                // undecryptable or partial entry all give null.
                if (config.isComplete()) {
                    return config;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean saveShareConfig(Context context, String requestKey, AdPayload config) {
        boolean ret = false;
        try {
            String cacheKey = FileUtils.toFileName(requestKey);
            // The entry lifetime is 6 hours (6 × 3,600,000 = 21,600,000 ms); the result is
            // CacheStore's return value, or false if encoding or storing throws.
            ret = CacheStore.put(context, cacheKey,
                    Crypto.encrypt(config.toJson(), cacheKey),
                    6 * DateUtils.HOUR_IN_MILLIS);
        } catch (Exception ignored) {
        }
        return ret;
    }
}
