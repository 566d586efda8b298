/*
 * Maps each paper width to a fixed integer baseline width, read through getBaselineWidth.
 */
package com.shopify.pos.receipt.enum_;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Receipt paper width. Can be used to specify the sales receipt width.
 */
public enum ReceiptPaperWidth {
    TWO_INCH(850),
    THREE_INCH(1080),
    /**
     * RT_THREE_INCH and THREE_INCH share 1080, so the baseline width alone cannot tell them apart.
     */
    RT_THREE_INCH(1080);

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int baselineWidth;

    ReceiptPaperWidth(int baselineWidth) {
        this.baselineWidth = baselineWidth;
    }

    @NotNull
    public static EnumEntries<ReceiptPaperWidth> getEntries() {
        return ENTRIES;
    }

    public final int getBaselineWidth() {
        return this.baselineWidth;
    }
}
