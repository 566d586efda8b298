/*
 * Holds one private constant, the module tag BasePaymentFlow.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class BasePaymentFlowKt {
    @NotNull
    private static final String MODULE_TAG = "BasePaymentFlow";
}
