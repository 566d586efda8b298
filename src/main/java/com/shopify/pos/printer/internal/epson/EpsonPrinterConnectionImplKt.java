/*
 * Holds a 10000 ms (ten second) printer connection timeout.
 */
package com.shopify.pos.printer.internal.epson;

public final class EpsonPrinterConnectionImplKt {
    private static final int PRINTER_CONNECTION_TIMEOUT_MILLIS = 10000;
}
