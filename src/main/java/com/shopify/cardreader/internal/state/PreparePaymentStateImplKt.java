/*
 * Holds three private strings: a module tag and two camelCase outcome names,
 * "preparePaymentFailed" and "preparePaymentSuccess", for payment preparation.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class PreparePaymentStateImplKt {

    @NotNull
    private static final String MODULE_TAG = "PreparePaymentStateImpl";
    @NotNull
    private static final String PREPARE_PAYMENT_FAILED = "preparePaymentFailed";
    @NotNull
    private static final String PREPARE_PAYMENT_SUCCESS = "preparePaymentSuccess";
}
