/*
 * Holds a log tag and a 5000 ms (five second) delay before the reactive connection reconnects.
 */
package com.shopify.pos.printer.internal.epson;

import org.jetbrains.annotations.NotNull;

public final class EpsonPrinterReactiveConnectionKt {
    @NotNull
    private static final String MODULE_TAG = "EpsonPrinterReactiveConnection";
    private static final long PRINTER_RECONNECTION_DELAY_MILLIS = 5000;
}
