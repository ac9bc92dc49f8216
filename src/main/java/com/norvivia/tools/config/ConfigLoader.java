package com.norvivia.tools.config;

import android.content.Context;

/**
 * Reads the stored ad configuration. Only the ad server hands one out and it is not reached, so
 * none is ever stored and the result is null.
 */
public class ConfigLoader {
    public static AdConfig load(Context context) {
        return null;
    }
}
