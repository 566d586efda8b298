/*
 * Lists the links a printer can be reached over, including a simulated Bluetooth link; unlike
 * DiscoveryType it has no simulated network or combined entries.
 */
package com.shopify.pos.printer.internal.epson;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EpsonConnectionType {
    NETWORK,
    BLUETOOTH,
    USB,
    SIMULATED_BLUETOOTH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EpsonConnectionType> getEntries() {
        return $ENTRIES;
    }
}
