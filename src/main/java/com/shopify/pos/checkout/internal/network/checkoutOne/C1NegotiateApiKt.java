/*
 * Header names that carry the checkout-one session token and session id on requests to that API.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne;

import org.jetbrains.annotations.NotNull;

public final class C1NegotiateApiKt {
    @NotNull
    public static final String X_CHECKOUT_ONE_SESSION_TOKEN = "X-Checkout-One-Session-Token";
    @NotNull
    public static final String X_CHECKOUT_ONE_SESSION_ID = "X-Checkout-One-Session-ID";
}
