/*
 * Supplies a kotlinx serializer for the CheckoutError.Network.PaymentRequired object. The object
 * has no properties, so only its serial name describes it.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
// ObjectSerializer is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object NetworkPaymentRequiredSerializer : () -> KSerializer<Any> {
    /**
     * Builds a new instance on each call, with no annotations attached.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer("Network.PaymentRequired", CheckoutError.Network.PaymentRequired, emptyArray())
}
