/*
 * Holds a log tag and two date patterns: a 24-hour one with seconds for creation times, and a
 * 12-hour one with AM/PM for transactions.
 */
package com.shopify.pos.receipt.internal.composers;

import org.jetbrains.annotations.NotNull;

public final class PrintableBaseReceiptTransactionsComposerKt {
    @NotNull
    private static final String CREATED_AT_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
    @NotNull
    private static final String MODULE_TAG = "PrintableBaseReceiptTransactionsComposer";
    @NotNull
    private static final String TRANSACTION_DATE_FORMAT = "MMM dd, yyyy, h:mma";
}
