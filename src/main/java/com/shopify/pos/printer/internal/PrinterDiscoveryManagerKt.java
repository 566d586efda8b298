/*
 * Holds discovery timing constants: a 60000 ms (one minute) network interval, a 5000 ms (five
 * second) simulated network interval, and a log tag.
 */
package com.shopify.pos.printer.internal;

import org.jetbrains.annotations.NotNull;

public final class PrinterDiscoveryManagerKt {
    @NotNull
    private static final String MODULE_TAG = "PrinterDiscoveryManager";
    private static final long NETWORK_DISCOVERY_INTERVAL_MILLIS = 60000;
    private static final long SIMULATED_NETWORK_DISCOVERY_INTERVAL_MILLIS = 5000;
}
