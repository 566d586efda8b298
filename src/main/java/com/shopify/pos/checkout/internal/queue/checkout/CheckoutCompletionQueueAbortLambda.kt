/*
 * Takes a session token and builds a refund request from an aborted checkout's order and receipt
 * identifiers. It enqueues the request and returns its uuid, or returns null when there is nothing
 * to refund.
 */
package com.shopify.pos.checkout.internal.queue.checkout

import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.internal.Logger
import com.shopify.pos.kmmshared.models.UUID

internal class CheckoutCompletionQueueAbortLambda(
    private val checkout: Checkout,
    private val queue: CheckoutCompletionQueueImpl
) : (String) -> UUID? {
    override fun invoke(sessionToken: String): UUID? {
        // When both identifiers are missing there is no order or receipt to refund, so nothing is
        // queued and the caller gets null.
        if (checkout.orderId == null && checkout.receiptId == null) {
            Logger.info(
                "CheckoutCompletionQueueImpl",
                "No refund request enqueue because of No orderId or receiptId found for checkout with token: `$sessionToken`."
            )
            return null
        }

        // isShipToCustomer is true whenever the checkout has any shipping line.
        return CheckoutCompletionRequest.RefundCheckout(
            orderId = checkout.orderId?.toString(),
            sessionIdentifier = checkout.sessionIdentifier,
            draftCheckoutId = checkout.draftCheckoutId,
            sessionToken = sessionToken,
            receiptId = checkout.receiptId?.toString(),
            clientToken = checkout.clientToken,
            isShipToCustomer = checkout.shippingLine != null
        ).also {
            queue.enqueue(it)
        }.uuid
    }
}
