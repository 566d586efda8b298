package com.shopify.pos.receipt.enum_;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Receipt Preview Type. This enum class can be used to specify the receipt format using a specific printer and receipt type combination.
 */
public enum ReceiptPreviewType {
    /**
     * Each constant pairs a receipt type with a paper width. Adding a width or a receipt type
     * means adding every combination here.
     */
    SALES_THREE_INCH,
    SALES_TWO_INCH,
    GIFT_THREE_INCH,
    GIFT_TWO_INCH,
    SALES_RT_THREE_INCH,
    GIFT_RT_THREE_INCH;

    /**
     * Cached list of constants in declaration order; code that relies on ordinal positions depends
     * on this order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReceiptPreviewType> getEntries() {
        return ENTRIES;
    }
}
