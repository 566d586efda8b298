/*
 * Reports a failed checkout abort to the queue as an AbortCheckoutResult.Failure that carries the
 * request's uuid and checkout token.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

internal class CheckoutCompletionQueueAbortFailure(
    private val queue: CheckoutCompletionQueueImpl,
    private val abortCheckout: CheckoutCompletionRequest.AbortCheckout,
    private val exception: Exception
) : () -> Unit {
    override operator fun invoke() {
        // A CheckoutException keeps its own error, and any other exception is wrapped in
        // CheckoutError.Unknown with the original exception attached.
        queue.notify(
            AbortCheckoutResult.Failure(
                uuid = abortCheckout.uuid,
                checkoutToken = abortCheckout.checkoutToken,
                error = (exception as? CheckoutException)?.error
                    ?: CheckoutError.Unknown("Failed to abort checkout", exception)
            )
        )
    }
}
