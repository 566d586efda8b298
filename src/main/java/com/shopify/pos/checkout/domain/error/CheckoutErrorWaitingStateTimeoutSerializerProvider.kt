/*
 * Supplies a new ObjectSerializer for the WaitingStateTimeout singleton on each invoke; it encodes
 * no fields and decodes back to that same instance.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CheckoutErrorWaitingStateTimeoutSerializerProvider :
    () -> KSerializer<CheckoutError.CompletionQueue.WaitingStateTimeout> {
    override fun invoke(): KSerializer<CheckoutError.CompletionQueue.WaitingStateTimeout> =
        ObjectSerializer(
            serialName = "CompletionQueue.WaitingStateTimeout",
            objectInstance = CheckoutError.CompletionQueue.WaitingStateTimeout,
        )
}
