/*
 * Declares a payment flow whose target is an order payable and whose result is an Order. Its
 * companion returns the shared FlowSerializer, the same class the Serializable annotation names.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Order;
import com.shopify.pos.checkout.domain.Payable;
import com.shopify.pos.checkout.internal.FlowSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = FlowSerializer.class)
public interface OrderPaymentFlow extends PaymentFlow<Payable.Target.Order, Order> {
    Companion COMPANION = Companion.INSTANCE;

    public final static class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final KSerializer<OrderPaymentFlow> serializer() {
            // The double cast is unchecked; it only lets the shared FlowSerializer instance be
            // returned under this interface's serializer type.
            return (KSerializer<OrderPaymentFlow>) (KSerializer) FlowSerializer.INSTANCE;
        }
    }
}
