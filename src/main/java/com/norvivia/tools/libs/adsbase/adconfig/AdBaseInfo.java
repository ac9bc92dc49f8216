/*
 * Holds an ad's base settings: a channel, an app key, a token, a fallback URL and a resolved URL
 * whose presence sets a status code. getEffectiveUrl uses isReady to pick its result. When ready,
 * it builds a URL from a shared prefix, the static platform value and the token. Otherwise it
 * returns the fallback URL. The platform field is static, so every instance shares it.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import com.norvivia.tools.libs.util.text.StringUtils;
import java.io.Serializable;

/**
 * 广告的基础信息
 */
public class AdBaseInfo implements Serializable {
    private static String platform = null;//平台标识键
    private String token = null;
    private String fallbackUrl;

    public static String getPlatform() {
        return platform;
    }

    private String channel;//渠道ID
    private String appKey;//APP标识键
    private String resolvedUrl;
    /**
     * setResolvedUrl keeps this in step with the URL: 2 after a URL that normalizes to non-null, 1
     * otherwise, and 1 before any call.
     */
    private int status = 1;//有地址时为2，否则为1

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setResolvedUrl(String uuidString) {
        // Status follows the normalized value rather than the raw argument, so any input that
        // StringUtils.normalize turns into null gives status 1.
        this.resolvedUrl = StringUtils.normalize(uuidString);
        if(this.resolvedUrl == null) {
            this.status = 1;
        }
        else {
            this.status = 2;
        }
    }
    public void setFallbackUrl(String url) {
        this.fallbackUrl = url;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public String getResolvedUrl() {
        return resolvedUrl;
    }

    public String getEffectiveUrl() {
        // When both the static platform and the token are non-empty, this returns prefix +
        // platform + token joined as strings; otherwise it returns fallbackUrl, which is null if
        // it was never set.
        return isReady() ? StringUtils.urlPrefix() + getPlatform() + getToken() : fallbackUrl;
    }
    public String getToken() {
        return token;
    }

    public boolean isReady() {
        // Reads the static platform, so readiness depends on state shared by all instances and not
        // only on this object's token.
        return !StringUtils.isEmpty(platform) && !StringUtils.isEmpty(token);
    }
}
