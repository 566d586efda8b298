/*
 * Builds, on each call, a sealed-class serializer for CheckoutError.CompletionQueue whose only
 * registered subtype is the WaitingStateTimeout object. The opt-in and suppressions allow direct
 * use of the library's internal ObjectSerializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CheckoutErrorCompletionQueueSerializerProvider :
    () -> KSerializer<CheckoutError.CompletionQueue> {
    override fun invoke(): KSerializer<CheckoutError.CompletionQueue> =
        SealedClassSerializer(
            serialName = "com.shopify.pos.checkout.domain.error.CheckoutError.CompletionQueue",
            baseClass = CheckoutError.CompletionQueue::class,
            subclasses = arrayOf(
                CheckoutError.CompletionQueue.WaitingStateTimeout::class,
            ),
            subclassSerializers = arrayOf(
                ObjectSerializer(
                    "CompletionQueue.WaitingStateTimeout",
                    CheckoutError.CompletionQueue.WaitingStateTimeout,
                ),
            ),
        )
}
