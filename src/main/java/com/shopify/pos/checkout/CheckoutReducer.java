/*
 * Combines the current Checkout with an incoming one and returns the Checkout to keep; neither
 * argument may be null.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Checkout;

import org.jetbrains.annotations.NotNull;

public interface CheckoutReducer {
    @NotNull
    Checkout reduce(
        @NotNull Checkout currentState, @NotNull Checkout incomingState
    );
}
