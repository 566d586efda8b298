/*
 * Holds the private Epson RT ping interval of 60000 ms, one minute.
 */
package com.shopify.pos.printer.internal.epsonrt;

public final class EpsonRTConnectionKt {
    private static final long PING_INTERVAL_MILLIS = 60000;
}
