package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Possible connection types for a given printer.
 *
 * @see PrinterDevice
 */
public enum ConnectionType {

    /**
     * This device should be considered as a simulated Bluetooth printer, loosely based on a [ConnectionType.Network].
     */
    SIMULATED_BLUETOOTH,

    /**
     * This device should be considered as a simulated TCP / IP printer.
     */
    SIMULATED_NETWORK,

    /**
     * This device can be considered as a printer via its IP address.
     */
    NETWORK,

    /**
     * This device can be considered as a BLE printer via it's ID
     */
    BLUETOOTH,

    /**
     * This device should only be printed to via [com.shopify.pos.printer.PeripheralsManager]
     */
    USB,

    /**
     * This device should only be connected via [com.shopify.pos.printer.EpsonDiscoveryManager]
     */
    LIGHTNING_OR_BLUETOOTH;

    /**
     * Callers must not assume the order of entries follows the transport. SIMULATED_* come first,
     * and code may depend on that ordinal order.
     */
    @NotNull
    public static EnumEntries<ConnectionType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
