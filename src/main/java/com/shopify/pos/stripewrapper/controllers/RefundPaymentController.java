package com.shopify.pos.stripewrapper.controllers;

import com.shopify.pos.stripewrapper.StripeEvent;
import com.shopify.pos.stripewrapper.models.payment.STRefundParameters;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@link RefundPaymentController} is an interface responsible for managing refund lifecycles.
 * Instead of Backend, refund is processed via Stripe SDK.
 */
public interface RefundPaymentController {

    /**
     * Make a call to backend to create a refund.
     * Backend payload should include items, shipping, etc.
     * Refund should be mapped to a payment intent from previous order.
     * @param parameters Set of parameters required for refund
     */
    @Nullable
    public Object collectRefundPayment(@NotNull STRefundParameters parameters, @NotNull Continuation<? super StripeEvent> $completion);

    /**
     * An asynchronous call to cancel a refund collection process. This call will fail once the refund collection has finished execution or has finished waiting for a physical card on a physical card reader.
     */
    @Nullable
    public Object cancelCollectRefundPayment(@NotNull Continuation<? super StripeEvent> $completion);
}
