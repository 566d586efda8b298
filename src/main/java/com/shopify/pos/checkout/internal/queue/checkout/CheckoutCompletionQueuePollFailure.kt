/*
 * Reports a failed order-creation poll to the queue as a CreateOrderResult.Failure and maps the
 * exception to a CheckoutError.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

internal class CheckoutCompletionQueuePollFailure(
    private val checkout: CheckoutCompletionRequest.PollCheckout,
    private val queue: CheckoutCompletionQueueImpl,
    private val exception: Exception
) : () -> Unit {
    override operator fun invoke() {
        val clientToken = checkout.clientToken
        // The failure result needs a non-null client token, so a request without one produces no
        // notification at all.
        if (clientToken != null) {
            // Exceptions that are not a CheckoutException become CheckoutError.Unknown.
            queue.notify(
                CreateOrderResult.Failure(
                    uuid = checkout.uuid,
                    draftCheckoutId = checkout.draftCheckoutId,
                    clientToken = clientToken,
                    error = (exception as? CheckoutException)?.error
                        ?: CheckoutError.Unknown("Failed to create order", exception)
                )
            )
        }
    }
}
