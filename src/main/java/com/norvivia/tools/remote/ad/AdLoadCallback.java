package com.norvivia.tools.remote.ad;

/**
 * Told when an ad request ends without an ad.
 */
public interface AdLoadCallback {
    void onFailed(int adPlacementId);
}
