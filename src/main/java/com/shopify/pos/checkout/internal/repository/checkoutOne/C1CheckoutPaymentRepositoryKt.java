/*
 * Holds one private string constant naming the C1 checkout payment repository module.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne;

import org.jetbrains.annotations.NotNull;

public final class C1CheckoutPaymentRepositoryKt {
    @NotNull
    private static final String MODULE_TAG = "C1CheckoutPaymentRepository";
}
