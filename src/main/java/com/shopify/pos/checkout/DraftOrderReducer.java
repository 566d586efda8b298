/*
 * Merges the current DraftOrder with an incoming one and returns a non-null DraftOrder.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.DraftOrder;

import org.jetbrains.annotations.NotNull;

public interface DraftOrderReducer {
    @NotNull
    DraftOrder reduce(@NotNull DraftOrder currentState, @NotNull DraftOrder incomingState);
}
