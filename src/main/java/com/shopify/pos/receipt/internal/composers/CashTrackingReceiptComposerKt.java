/*
 * Holds a date pattern of abbreviated month, day and year, then 12-hour time with an AM/PM marker.
 */
package com.shopify.pos.receipt.internal.composers;

import org.jetbrains.annotations.NotNull;

public final class CashTrackingReceiptComposerKt {
    @NotNull
    private static final String CASH_TRACKING_DATE_FORMAT = "MMM dd, yyyy, h:mma";
}
