/*
 * Holds one private scaling factor, 0.66, named for two-inch receipts.
 */
package com.shopify.pos.receipt;

public final class ReceiptPreviewViewKt {
    private static final double TWO_INCH_RECEIPT_FACTOR = 0.66;
}
