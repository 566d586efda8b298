/*
 * Declares a payment flow whose target is an order payable and whose result is an Order. Its
 * nested companion hands out the shared FlowSerializer as this interface's serializer, and the
 * Serializable annotation points to that same class.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Order;
import com.shopify.pos.checkout.domain.Payable;
import com.shopify.pos.checkout.internal.FlowSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = FlowSerializer.class)
public interface CardPresentRefundFlow extends PaymentFlow<Payable.Target.Order, Order> {
    Companion COMPANION = Companion.INSTANCE;

    public final static class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final KSerializer<CardPresentRefundFlow> serializer() {
            // The cast through the raw KSerializer type lets the single FlowSerializer instance be
            // returned under this interface's type; the cast is unchecked, so no type is verified
            // here.
            return (KSerializer<CardPresentRefundFlow>) (KSerializer) FlowSerializer.INSTANCE;
        }
    }
}
