/*
 * Combines the current DraftCheckout with an incoming one and returns the non-null DraftCheckout
 * to keep.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.DraftCheckout;

import org.jetbrains.annotations.NotNull;

public interface DraftCheckoutReducer {
    @NotNull
    DraftCheckout reduce(@NotNull DraftCheckout currentState, @NotNull DraftCheckout incomingState);
}
