package com.norvivia.tools.libs.adsbase.storage;

import android.content.Context;
import android.text.format.DateUtils;

import com.norvivia.tools.libs.common.cache.CacheStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Marks that an ad (its net id) was shown today.
 */
public class TimedCache {
    public static void markShownToday(Context context, String netId) {
        CacheStore.put(context, netId, new SimpleDateFormat("yyyyMMdd").format(new Date()), DateUtils.DAY_IN_MILLIS);
    }
}
