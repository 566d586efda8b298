/*
 * Supplies, through invoke, a fieldless serializer for the
 * CheckoutError.CheckoutFlow.RetryLastPaymentStateRequired singleton, decoding to that instance;
 * its name must stay equal to CheckoutFlowSerializer's matching entry.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object CheckoutFlowRetryLastPaymentStateRequiredSerializer : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "CheckoutFlow.RetryLastPaymentStateRequired",
            CheckoutError.CheckoutFlow.RetryLastPaymentStateRequired,
            emptyArray()
        )
}
