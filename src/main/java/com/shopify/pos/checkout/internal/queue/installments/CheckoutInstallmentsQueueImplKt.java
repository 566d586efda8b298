/*
 * Holds one private string constant naming the installments queue implementation module.
 */
package com.shopify.pos.checkout.internal.queue.installments;

import org.jetbrains.annotations.NotNull;

public final class CheckoutInstallmentsQueueImplKt {
    @NotNull
    private static final String MODULE_TAG = "CheckoutInstallmentsQueueImpl";
}
