/*
 * Holds only a private module tag string, readable solely inside this class.
 */
package com.shopify.pos.checkout.internal.payment.classic;

import org.jetbrains.annotations.NotNull;

public final class OnlineCardReaderPaymentProcessorKt
{
    @NotNull
    private static final String MODULE_TAG = "CardReaderPaymentSession";
}
