/*
 * Declares a payment flow whose target is a checkout payable and whose result is a Checkout. Its
 * companion returns the shared FlowSerializer as this interface's serializer, matching the
 * Serializable annotation.
 */
package com.shopify.pos.checkout;

import com.shopify.pos.checkout.domain.Checkout;
import com.shopify.pos.checkout.domain.Payable;
import com.shopify.pos.checkout.internal.FlowSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable(with = FlowSerializer.class)
public interface CheckoutPaymentFlow extends PaymentFlow<Payable.Target.Checkout, Checkout> {
    Companion COMPANION = Companion.INSTANCE;

    public final static class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        @NotNull
        public final KSerializer<CheckoutPaymentFlow> serializer() {
            // The cast through the raw KSerializer type is unchecked, so it lets the one shared
            // FlowSerializer instance serve as this interface's serializer without any check here.
            return (KSerializer<CheckoutPaymentFlow>) (KSerializer) FlowSerializer.INSTANCE;
        }
    }
}
