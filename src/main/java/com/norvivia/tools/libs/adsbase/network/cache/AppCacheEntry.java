package com.norvivia.tools.libs.adsbase.network.cache;

/**
 * The state the report queue keeps for one ad (its net id).
 */
public class AppCacheEntry {
    String netId;
    private int count;
    private int primaryState;
    private int secondaryState;

    public void setCount(int count) {
        this.count = count;
    }

    public void setPrimaryState(int primaryState) {
        this.primaryState = primaryState;
    }

    public void setSecondaryState(int secondaryState) {
        this.secondaryState = secondaryState;
    }
}
