/*
 * Two-string callback that CallbackDispatcher implements and forwards to its registered listeners.
 */
package com.norvivia.tools.libs.adsbase.k.callback;

public interface PairCallback {
    void deliver(String key, String value);
}
