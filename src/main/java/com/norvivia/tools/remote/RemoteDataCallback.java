package com.norvivia.tools.remote;

/**
 * Receives a remote parameter's value, or its failure.
 */
public interface RemoteDataCallback {
    void onValue(String param, String value);

    void onFailed(String param);
}
