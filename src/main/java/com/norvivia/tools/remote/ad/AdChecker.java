package com.norvivia.tools.remote.ad;

/**
 * Whether an ad may be shown: when AdLoadTask has kept an ad server reply for the loader and
 * display type.
 */
public class AdChecker {
    private final int loader;
    private final int dispType;

    public AdChecker(int loader, int dispType, int required) {
        this.loader = loader;
        this.dispType = dispType;
    }

    public boolean check() {
        return AdLoadTask.getReply(loader, dispType) != null;
    }
}
