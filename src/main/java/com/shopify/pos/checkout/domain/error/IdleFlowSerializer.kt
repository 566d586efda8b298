/*
 * Builds a polymorphic serializer for IdleFlow errors with Locked as the only registered subclass,
 * delegating its encoding to the serializer that Locked itself provides.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

internal object IdleFlowSerializer : () -> KSerializer<CheckoutError.IdleFlow> {
    /**
     * The serial name of Locked's own serializer is the type tag that is written and expected for
     * that subclass.
     */
    override fun invoke(): KSerializer<CheckoutError.IdleFlow> = SealedClassSerializer<CheckoutError.IdleFlow>(
        "com.shopify.pos.checkout.domain.error.CheckoutError.IdleFlow",
        CheckoutError.IdleFlow::class,
        arrayOf(
            CheckoutError.IdleFlow.Locked::class
        ),
        arrayOf(
            CheckoutError.IdleFlow.Locked.serializer()
        )
    )
}
