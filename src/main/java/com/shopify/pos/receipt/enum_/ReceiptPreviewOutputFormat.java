package com.shopify.pos.receipt.enum_;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Receipt Preview Output Format. This enum class can be used to specify the receipt format.
 */
public enum ReceiptPreviewOutputFormat {
    /**
     * IMAGE gives a rendered bitmap; XML gives printer markup instead of pixels.
     */
    IMAGE,
    XML;

    /**
     * Cached list of constants in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ReceiptPreviewOutputFormat> getEntries() {
        return ENTRIES;
    }
}
