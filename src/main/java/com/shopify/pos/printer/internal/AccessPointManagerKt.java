/*
 * Holds a private log tag and a 30-second (30000 ms) scan delay for access point handling.
 */
package com.shopify.pos.printer.internal;

import org.jetbrains.annotations.NotNull;

public final class AccessPointManagerKt {
    @NotNull
    private static final String MODULE_TAG = "AccessPointManager";
    private static final long SCAN_DELAY_MILLIS = 30000;
}
