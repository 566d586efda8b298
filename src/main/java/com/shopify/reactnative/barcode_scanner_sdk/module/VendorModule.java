/*
 * Declares the per-device calls a scanner vendor module offers; each takes a device ID except the
 * two session hooks.
 */
package com.shopify.reactnative.barcode_scanner_sdk.module;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.NotNull;

public interface VendorModule {
    void badBeep(@NotNull String deviceID);
    void goodBeep(@NotNull String deviceID);
    void onSessionEnded();
    void onSessionStarted();

    void removeBond(@NotNull String deviceID);

    /**
     * Answers through a React Native Promise instead of a return value.
     */
    void hasBond(@NotNull String deviceID, @NotNull Promise promise);
}
