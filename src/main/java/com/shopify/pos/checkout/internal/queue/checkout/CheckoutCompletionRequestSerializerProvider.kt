/*
 * Supplies a sealed-class serializer for CheckoutCompletionRequest that covers the four listed
 * subtypes, so requests can be encoded and decoded back to their concrete type.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object CheckoutCompletionRequestSerializerProvider : () -> KSerializer<CheckoutCompletionRequest> {
    /**
     * The subclass array and the serializer array are matched by position, so a new subtype goes
     * into both at the same index. A subtype left out of both cannot be handled by this
     * serializer.
     */
    override fun invoke(): KSerializer<CheckoutCompletionRequest> = SealedClassSerializer(
        "com.shopify.pos.checkout.internal.queue.checkout.CheckoutCompletionRequest",
        CheckoutCompletionRequest::class,
        arrayOf(
            CheckoutCompletionRequest.AbortCheckout::class,
            CheckoutCompletionRequest.PollCheckout::class,
            CheckoutCompletionRequest.PollReceipt::class,
            CheckoutCompletionRequest.RefundCheckout::class
        ),
        arrayOf(
            CheckoutCompletionRequest.AbortCheckout.serializer(),
            CheckoutCompletionRequest.PollCheckout.serializer(),
            CheckoutCompletionRequest.PollReceipt.serializer(),
            CheckoutCompletionRequest.RefundCheckout.serializer()
        )
    )
}
