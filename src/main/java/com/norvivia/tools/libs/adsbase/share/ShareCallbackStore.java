package com.norvivia.tools.libs.adsbase.share;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * The owner of each sent share, by transaction, held weakly as it may be an Activity.
 */
public class ShareCallbackStore {

    private static final HashMap owners = new HashMap();

    public static synchronized void register(String transaction, Object owner) {
        owners.put(transaction, new WeakReference(owner));
    }
}
