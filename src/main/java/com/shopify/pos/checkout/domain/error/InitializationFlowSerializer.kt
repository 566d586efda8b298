/*
 * Builds a polymorphic serializer for InitializationFlow errors with Locked as the only registered
 * subclass. Locked is encoded by the serializer it exposes itself rather than by an
 * ObjectSerializer, and that serializer's serial name serves as the type tag.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

internal object InitializationFlowSerializer : () -> KSerializer<CheckoutError.InitializationFlow> {
    /**
     * If subclasses are added, both one-element arrays must grow together in the same order.
     */
    override fun invoke(): KSerializer<CheckoutError.InitializationFlow> = SealedClassSerializer<CheckoutError.InitializationFlow>(
        "com.shopify.pos.checkout.domain.error.CheckoutError.InitializationFlow",
        CheckoutError.InitializationFlow::class,
        arrayOf(
            CheckoutError.InitializationFlow.Locked::class
        ),
        arrayOf(
            CheckoutError.InitializationFlow.Locked.serializer()
        )
    )
}
