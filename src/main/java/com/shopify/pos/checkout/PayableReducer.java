/*
 * Reduces a current and an incoming payable of the same target type T to a single P to keep; both
 * arguments must be non-null.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Payable;

import org.jetbrains.annotations.NotNull;

public interface PayableReducer<T extends Payable.Target, P extends Payable<T>> {
    @NotNull
    P reduce(
        @NotNull P currentState, @NotNull P incomingState
    );
}
