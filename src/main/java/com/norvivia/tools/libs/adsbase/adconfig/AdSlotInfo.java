/*
 * Holds the runtime state of one ad slot. This covers identity fields (index, name, unit id,
 * label, alias), loaded and enabled flags, the request config the slot came from, a URL, a
 * timestamp and its extra payload. Setters store values as given, so null and empty strings pass
 * through unchanged.
 */
package com.norvivia.tools.libs.adsbase.adconfig;

import com.norvivia.tools.libs.adsbase.request.config.AdRequestConfig;

/**
 * 广告槽
 */
public class AdSlotInfo {
    private int slotIndex;
    private String name;
    private String adUnitId;
    private String label;
    // 加载完成
    private boolean loaded;
    /**
     * Kept by reference, so changes made to this config elsewhere are visible through getSource.
     */
    private AdRequestConfig source;
    private String url;
    /**
     * Stored and returned as given; this class puts no unit or range on it.
     */
    private long timestamp;
    private String alias;
    // 广告位是否可用
    private boolean enabled = true;
    // 广告的额外信息
    private AdPayload extra;


    public long getTimestamp() {
        return timestamp;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSource(AdRequestConfig source) {
        this.source = source;
    }

    public void setExtra(AdPayload extra) {
        this.extra = extra;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getUrl() {
        return url;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isLoaded() {
        return loaded;
    }
    public AdRequestConfig getSource() {
        return source;
    }

    public AdPayload getExtra() {
        return extra;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
    public boolean isEnabled() {
        return enabled;
    }
    @Override
    public String toString() {
        // Uses Object's default text, so the output shows only the class name and identity hash,
        // not the slot's fields.
        return super.toString();
    }
}
