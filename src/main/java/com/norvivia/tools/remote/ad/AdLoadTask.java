package com.norvivia.tools.remote.ad;

/**
 * An ad request from AdManager.loadAd. It has no context to reach the ad server or a store, so it
 * can only report that no ad was loaded.
 */
public class AdLoadTask implements Runnable {
    private final int adPlacementId;
    private final AdLoadCallback callback;

    public AdLoadTask(int loader, int adPlacementId, int dispType, AdLoadCallback callback) {
        this.adPlacementId = adPlacementId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (callback != null) {
                callback.onFailed(adPlacementId);
            }
        } catch (Throwable e) {
        }
    }
}
