/*
 * Holds a refund date pattern identical to the cash tracking one, with abbreviated month and
 * 12-hour time.
 */
package com.shopify.pos.receipt.internal.composers;

import org.jetbrains.annotations.NotNull;

public final class PrintableReceiptLineItemsComposerKt {
    @NotNull
    private static final String REFUND_DATE_FORMAT = "MMM dd, yyyy, h:mma";
}
