/*
 * String constants for printer connection states: connected and disconnected, paper and cover
 * conditions, plus UNKNOWN.
 */
package com.shopify.pos.printer.reactnative;

import org.jetbrains.annotations.NotNull;

public final class RNPrinterConnectionStatus {

    /**
     * Same string as RNScannerConnectionStatus.CONNECTED, so a comparison by value cannot tell the
     * two classes apart.
     */
    @NotNull
    public static final String CONNECTED = "CONNECTED";

    @NotNull
    public static final String CONNECTING = "CONNECTED";

    @NotNull
    public static final String DISCONNECTED = "DISCONNECTED";

    @NotNull
    public static final String PAPER_LOW = "PAPER_LOW";

    @NotNull
    public static final String PAPER_EMPTY = "PAPER_EMPTY";

    @NotNull
    public static final String COVER_OPEN = "COVER_OPEN";

    @NotNull
    public static final String COVER_OPEN_OR_PAPER_EMPTY = "COVER_OPEN_OR_PAPER_EMPTY";

    @NotNull
    public static final String UNKNOWN = "UNKNOWN";

    @NotNull
    public static final RNPrinterConnectionStatus INSTANCE = new RNPrinterConnectionStatus();

    /**
     * Each member is a compile-time constant that Java inlines into the classes using it, so those
     * classes must be recompiled after a value changes.
     */
    private RNPrinterConnectionStatus() {
    }
}
