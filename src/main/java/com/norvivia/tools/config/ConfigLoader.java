package com.norvivia.tools.config;

import android.content.Context;

import com.norvivia.tools.remote.ad.AdLoadTask;

/**
 * Reads the ad configuration: the ad server's latest reply to an AdManager.loadAd request, as
 * AdLoadTask keeps it; null when none was kept.
 */
public class ConfigLoader {
    public static AdConfig load(Context context) {
        String reply = AdLoadTask.getLatestReply();
        return reply == null ? null : new AdConfig(reply);
    }
}
