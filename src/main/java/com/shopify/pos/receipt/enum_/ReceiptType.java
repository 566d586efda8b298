package com.shopify.pos.receipt.enum_;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Receipt Type. This enum class can be used to specify the type of Receipt.
 */
public enum ReceiptType {
    /**
     * Only two kinds exist; code that switches on this enum must handle both.
     */
    GIFT_RECEIPT,
    SALES_RECEIPT;

    /**
     * Cached list of constants in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReceiptType> getEntries() {
        return ENTRIES;
    }
}
