/*
 * Lists the discovery scopes a caller can pass to PrinterDiscoveryManager.discoverPrinters, from
 * single or simulated transports up to ALL.
 */
package com.shopify.pos.printer.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DiscoveryType {
    SIMULATED_BLUETOOTH,
    SIMULATED_NETWORK,
    NETWORK,
    BLUETOOTH,
    USB,
    LIGHTNING_OR_BLUETOOTH,
    ALL;

    /**
     * Built once from values(), so getEntries returns the same list on each call, in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DiscoveryType> getEntries() {
        return $ENTRIES;
    }
}
