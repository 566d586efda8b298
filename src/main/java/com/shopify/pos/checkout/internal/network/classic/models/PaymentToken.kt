/*
 * Serializable value-and-type token; the private constructor leaves the companion factory as the
 * only way to build one.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Serializable

@Serializable
internal class PaymentToken private constructor(
    val value: String,
    val type: String,
) {
    companion object {
        /**
         * Stores the payment intent id unchanged as the value and fixes the type string.
         */
        fun stripe(paymentIntentId: String): PaymentToken = PaymentToken(value = paymentIntentId, type = "stripe_payment_intent")
    }
}
