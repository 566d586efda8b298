/*
 * Three scanner connection states as strings: NONE, NOT_CONNECTED and CONNECTED.
 */
package com.shopify.pos.printer.reactnative;

import org.jetbrains.annotations.NotNull;

public final class RNScannerConnectionStatus {

    @NotNull
    public static final String NONE = "NONE";

    @NotNull
    public static final String NOT_CONNECTED = "NOT_CONNECTED";

    /**
     * Shares the value "CONNECTED" with RNPrinterConnectionStatus.
     */
    @NotNull
    public static final String CONNECTED = "CONNECTED";

    @NotNull
    public static final RNScannerConnectionStatus INSTANCE = new RNScannerConnectionStatus();

    private RNScannerConnectionStatus() {
    }
}
