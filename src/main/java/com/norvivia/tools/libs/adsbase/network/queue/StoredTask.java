package com.norvivia.tools.libs.adsbase.network.queue;

import com.norvivia.tools.libs.util.text.StringUtils;

/**
 * One report in the queue: the request URL and what the worker needs to send it.
 */
class StoredTask {
    String url;
    int type;
    String netId;
    String parentUrl;
    long delay;
    long sentTime;
    long createdTime;
    long expireTime;

    boolean isValid() {
        return !StringUtils.isEmpty(url);
    }
}
