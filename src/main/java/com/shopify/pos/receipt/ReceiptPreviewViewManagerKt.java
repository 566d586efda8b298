/*
 * Holds the two private command name strings for changing the receipt type and the receipt width.
 */
package com.shopify.pos.receipt;

import org.jetbrains.annotations.NotNull;

public final class ReceiptPreviewViewManagerKt {
    @NotNull
    private static final String COMMAND_CHANGE_RECEIPT_TYPE = "onChangeReceiptType";
    @NotNull
    private static final String COMMAND_CHANGE_RECEIPT_WIDTH = "onChangeReceiptWidth";
}
