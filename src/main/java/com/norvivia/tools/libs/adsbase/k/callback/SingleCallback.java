/*
 * Callback that receives a single string value.
 */
package com.norvivia.tools.libs.adsbase.k.callback;

public interface SingleCallback {
    void deliver(String value);
}
