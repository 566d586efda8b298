/*
 * Lists two connection types, USB and Bluetooth, each paired with a string equal to its constant
 * name and read through getValue.
 */
package com.shopify.reactnative.barcode_scanner_sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectionType {
    USB("USB"),
    Bluetooth("Bluetooth");

    /**
     * Built once from values() at class load, so getEntries returns the constants in declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<ConnectionType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    ConnectionType(@NotNull String value) {
        this.value = value;
    }

}
