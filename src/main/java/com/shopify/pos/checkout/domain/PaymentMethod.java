/*
 * Lists the three payment methods and keeps them in a list built once from values().
 */
package com.shopify.pos.checkout.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethod {
    CASH,
    CUSTOM,
    MANUAL_CREDIT;

    /**
     * Built once when the class loads, so getEntries returns one shared list rather than a fresh
     * array.
     */
    private static final EnumEntries<PaymentMethod> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentMethod> getEntries() {
        return ENTRIES;
    }
}
