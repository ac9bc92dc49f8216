package com.norvivia.tools.remote.ad;

/**
 * Whether an ad may be shown: never, as AdLoadTask loads none.
 */
public class AdChecker {
    public AdChecker(int loader, int dispType, int required) {
    }

    public boolean check() {
        return false;
    }
}
