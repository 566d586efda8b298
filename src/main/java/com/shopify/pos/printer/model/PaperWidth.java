package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enumeration of the possible paper widths for printable printer receipts.
 * Here, baseline refers to the bitmap width expected by the printer natively
 * @property receiptPaperWidth the width of the receipt paper the printer supports
 * @property baselineWidth the generated bitmap width of receipts when printing
 */
public enum PaperWidth {

    /**
     * The receipt paper width comes first, then the bitmap baseline width. For example, 420 and
     * 850.
     */
    TWO_INCH(420, 850),

    THREE_INCH(590, 1080),

    /**
     * This has the same dimensions as THREE_INCH but is a distinct value, so code can tell RT
     * printers apart.
     */
    RT_THREE_INCH(590, 1080);

    @NotNull
    public static EnumEntries<PaperWidth> getEntries() {
        return ENTRIES;
    }

    PaperWidth(int receiptPaperWidth, int baselineWidth) {
        this.receiptPaperWidth = receiptPaperWidth;
        this.baselineWidth = baselineWidth;
    }

    private final int receiptPaperWidth;

    private final int baselineWidth;

    public final int getBaselineWidth() {
        return this.baselineWidth;
    }

    public final int getReceiptPaperWidth() {
        return this.receiptPaperWidth;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
