/*
 * Holds a public date pattern of day, month and four-digit year, with no separators.
 */
package com.shopify.pos.receipt.internal.composers;

import org.jetbrains.annotations.NotNull;

public final class PrintableBaseReceiptComposerKt {
    @NotNull
    public static final String SHORT_ORDER_DATEFORMAT = "ddMMyyyy";
}
