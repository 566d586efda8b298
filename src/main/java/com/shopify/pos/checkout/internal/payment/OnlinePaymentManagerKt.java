/*
 * Holds only a private module tag string, readable inside this class.
 */
package com.shopify.pos.checkout.internal.payment;

import org.jetbrains.annotations.NotNull;

public final class OnlinePaymentManagerKt
{
    @NotNull
    private static final String MODULE_TAG = "OnlinePaymentManager";
}
