/*
 * Static accessors, one per string, each passing its encoded constant through Base64Encoder.decode
 * and returning the result; they share no state, need no call order and keep no result, so a
 * caller that reads a value often pays for a decode every time.
 */
package com.norvivia.tools.cache;

import com.norvivia.tools.libs.utils.codec.Base64Encoder;

/**
 * Accessors for the ad layer's encoded strings, each decoded on every call.
 */
public class StringTable {

    /**
     * Nothing here is cached or checked: the value is whatever the decoder returns for the
     * constant on this call.
     */
    public static String getAdUrl() {
        return Base64Encoder.decode("");
    }

    public static String getReportKey() {
        return Base64Encoder.decode("");
    }

    public static String getTagName() {
        return Base64Encoder.decode("");
    }

    public static String getVersionName() {
        return Base64Encoder.decode("");
    }

    public static String getBannerRequestName() {
        return Base64Encoder.decode("");
    }

    public static String getJsonRequestName() {
        return Base64Encoder.decode("");
    }

    public static String getStatusRequestName() {
        return Base64Encoder.decode("");
    }

    public static String getCacheDirName() {
        return Base64Encoder.decode("");
    }

    public static String getCloseIcon() {
        return Base64Encoder.decode("");
    }

    public static String getErrorPrefix() {
        return Base64Encoder.decode("");
    }

    public static String getReceiverMissingText() {
        return Base64Encoder.decode("");
    }

    public static String getServiceMissingText() {
        return Base64Encoder.decode("");
    }

    public static String getBrowserMissingText() {
        return Base64Encoder.decode("");
    }

    public static String getErrorSuffix() {
        return Base64Encoder.decode("");
    }

    /**
     * The accessors from here on drop the get prefix, but they work the same way as the ones
     * above.
     */
    public static String lowMemoryText() {
        return Base64Encoder.decode("");
    }

    public static String loadFailedText() {
        return Base64Encoder.decode("");
    }

    public static String showText() {
        return Base64Encoder.decode("");
    }

    public static String getIndexKey() {
        return Base64Encoder.decode("");
    }

    public static String getStartNoCacheLog() {
        return Base64Encoder.decode("");
    }

    public static String getNoNetworkLog() {
        return Base64Encoder.decode("");
    }

    public static String getErrorLog() {
        return Base64Encoder.decode("");
    }

    public static String getIntervalKey() {
        return Base64Encoder.decode("");
    }

    public static String getIntervalLog() {
        return Base64Encoder.decode("");
    }

    public static String getShowStartLog() {
        return Base64Encoder.decode("");
    }

    public static String getNoCacheLog() {
        return Base64Encoder.decode("");
    }

    public static String getErrorCodeLog() {
        return Base64Encoder.decode("");
    }

    public static String getFetchSuccessLog() {
        return Base64Encoder.decode("");
    }

    /**
     * Same as each accessor above: one decode of one encoded constant per call.
     */
    public static String getZipDirName() {
        return Base64Encoder.decode("");
    }

    public static String getItemsKey() {
        return Base64Encoder.decode("");
    }

    public static String getNetworkErrorLog() {
        return Base64Encoder.decode("");
    }

    public static String getDefaultWebUrl() {
        return Base64Encoder.decode("");
    }

    public static String getSpotViewLog() {
        return Base64Encoder.decode("");
    }

    public static String getNoItemLog() {
        return Base64Encoder.decode("");
    }

    public static String getSpotShownLog() {
        return Base64Encoder.decode("");
    }

    public static String getShowLog() {
        return Base64Encoder.decode("");
    }
}
