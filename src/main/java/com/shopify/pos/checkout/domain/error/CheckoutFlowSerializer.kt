/*
 * Builds a polymorphic serializer for the sealed CheckoutError.CheckoutFlow hierarchy, covering
 * its five object subtypes with ObjectSerializers named as in this package's single-object
 * serializers. On encode the library finds the value's class in the subclass array and uses the
 * serializer at the same index. On decode it reads the serial name as the discriminator and picks
 * the matching serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.shopify.pos.checkout.domain.error

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object CheckoutFlowSerializer : () -> KSerializer<Any> {
    /**
     * Both arrays pair by position and must be equally long: Completed sits at index 1, so it is
     * written as "CheckoutFlow.Completed". A new subtype needs entries in both at one index; the
     * final cast is unchecked.
     */
    override fun invoke(): KSerializer<Any> =
        SealedClassSerializer(
            "com.shopify.pos.checkout.domain.error.CheckoutError.CheckoutFlow",
            CheckoutError.CheckoutFlow::class,
            arrayOf<KClass<out CheckoutError.CheckoutFlow>>(
                CheckoutError.CheckoutFlow.Aborted::class,
                CheckoutError.CheckoutFlow.Completed::class,
                CheckoutError.CheckoutFlow.Processing::class,
                CheckoutError.CheckoutFlow.RetryLastPaymentRequired::class,
                CheckoutError.CheckoutFlow.RetryLastPaymentStateRequired::class
            ),
            arrayOf<KSerializer<*>>(
                ObjectSerializer("CheckoutFlow.Aborted", CheckoutError.CheckoutFlow.Aborted, emptyArray()),
                ObjectSerializer("CheckoutFlow.Completed", CheckoutError.CheckoutFlow.Completed, emptyArray()),
                ObjectSerializer("CheckoutFlow.Processing", CheckoutError.CheckoutFlow.Processing, emptyArray()),
                ObjectSerializer(
                    "CheckoutFlow.RetryLastPaymentRequired",
                    CheckoutError.CheckoutFlow.RetryLastPaymentRequired,
                    emptyArray()
                ),
                ObjectSerializer(
                    "CheckoutFlow.RetryLastPaymentStateRequired",
                    CheckoutError.CheckoutFlow.RetryLastPaymentStateRequired,
                    emptyArray()
                )
            ),
            emptyArray()
        ) as KSerializer<Any>
}
