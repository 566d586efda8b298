/*
 * Holds a private module tag and a public checkout decline code constant whose value is "unknown".
 */
package com.shopify.pos.paymentsdk;

import org.jetbrains.annotations.NotNull;

public final class CardReaderPaymentSessionKt {
    @NotNull
    private static final String MODULE_TAG = "CardReaderPaymentSession";

    @NotNull
    public static final String CHECKOUT_ERROR_UNKNOWN_DECLINE_CODE = "unknown";
}
