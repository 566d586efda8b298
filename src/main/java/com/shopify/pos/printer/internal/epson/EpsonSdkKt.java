/*
 * Holds a discovery duration of 3000 ms, that is three seconds.
 */
package com.shopify.pos.printer.internal.epson;

public final class EpsonSdkKt {
    private static final long DISCOVERY_DURATION_MILLIS = 3000;
}
