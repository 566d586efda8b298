/*
 * Builds a sealed-class serializer for CheckoutError.CheckoutRestorationFlow that registers one
 * subtype, Locked, and delegates it to Locked's own serializer() instead of an ObjectSerializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.shopify.pos.checkout.domain.error

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

private object CheckoutRestorationFlowSerializer : () -> KSerializer<Any> {
    /**
     * With a single entry, decoding succeeds only for Locked's serial name and fails for any other
     * discriminator; a new subtype must go into both arrays at one position.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            "com.shopify.pos.checkout.domain.error.CheckoutError.CheckoutRestorationFlow",
            CheckoutError.CheckoutRestorationFlow::class,
            arrayOf<KClass<out CheckoutError.CheckoutRestorationFlow>>(
                CheckoutError.CheckoutRestorationFlow.Locked::class
            ),
            arrayOf<KSerializer<*>>(CheckoutError.CheckoutRestorationFlow.Locked.serializer()),
            emptyArray()
        ) as KSerializer<Any>
}
