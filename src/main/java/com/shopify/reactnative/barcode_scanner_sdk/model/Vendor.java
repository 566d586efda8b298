/*
 * Lists two vendors, Socket and Zebra, each paired with a string equal to its constant name and
 * read through getValue.
 */
package com.shopify.reactnative.barcode_scanner_sdk.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Vendor {
    Socket("Socket"),
    Zebra("Zebra");

    /**
     * Built once from values() at class load, so getEntries keeps declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<Vendor> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    Vendor(@NotNull String value) {
        this.value = value;
    }

}
