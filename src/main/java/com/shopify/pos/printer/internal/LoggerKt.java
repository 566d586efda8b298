/*
 * Holds a private log tag constant for the printer SDK logger.
 */
package com.shopify.pos.printer.internal;

import org.jetbrains.annotations.NotNull;

public final class LoggerKt {
    @NotNull
    private static final String SDK_TAG = "PrinterSDK";
}
