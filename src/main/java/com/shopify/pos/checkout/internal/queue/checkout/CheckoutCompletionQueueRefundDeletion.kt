/*
 * Removes a refund request's persisted entry through the queue's persistence service, and must be
 * called from a coroutine.
 */
package com.shopify.pos.checkout.internal.queue.checkout

internal class CheckoutCompletionQueueRefundDeletion(
    private val queue: CheckoutCompletionQueueImpl,
    private val refundCheckout: CheckoutCompletionRequest.RefundCheckout
) {
    suspend operator fun invoke() = queue.persistenceService.delete(refundCheckout)
}
