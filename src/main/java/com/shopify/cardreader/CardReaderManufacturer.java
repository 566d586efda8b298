/*
 * Enumerates two reader manufacturers, each carrying a vendor string fixed at construction and
 * spelled the same as its constant name, so STRIPE.getVendor() yields "STRIPE". getEntries returns
 * a cached read-only list of both constants in declaration order.
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CardReaderManufacturer {
    STRIPE("STRIPE"),
    APPLE("APPLE");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String vendor;

    CardReaderManufacturer(String vendor) {
        this.vendor = vendor;
    }

    @NotNull
    public static EnumEntries<CardReaderManufacturer> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getVendor() {
        return this.vendor;
    }
}
