/*
 * Passes a failed refund to the queue's notifyRefundFailure together with the refund request it
 * belongs to.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException

internal class CheckoutCompletionQueueRefundFailure(
    private val exception: Exception,
    private val refundCheckout: CheckoutCompletionRequest.RefundCheckout,
    private val queue: CheckoutCompletionQueueImpl
) : () -> Unit {
    override operator fun invoke() {
        // A CheckoutException supplies its own error, and anything else is wrapped as
        // CheckoutError.Unknown.
        val error = (exception as? CheckoutException)?.error ?: CheckoutError.Unknown(
            "Failed to refund order",
            exception
        )
        queue.notifyRefundFailure(refundCheckout, error)
    }
}
