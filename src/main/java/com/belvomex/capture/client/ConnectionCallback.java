/*
 * A single-method listener, so a lambda can serve as the callback.
 */
package com.belvomex.capture.client;

/**
 * Told each time the client's connection to Capture changes state.
 */
public interface ConnectionCallback {
    void onConnectionStateChanged(ConnectionState connectionState);
}
