/*
 * Declares the checkout calls for submitting a negotiation for completion and for fetching its
 * receipt, each taking a session token and an optional session ID.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne

import com.garvatro.ReceiptQuery
import com.garvatro.SubmitForCompletionQueryMutation
import com.garvatro.type.NegotiationInput
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.kmmshared.models.UUID

internal interface C1CheckoutApi {
    /**
     * If checkoutId is omitted, each call gets a new random UUID string.
     */
    suspend fun completeCheckout(
        sessionToken: String,
        input: NegotiationInput,
        checkoutId: String = UUID.randomUUID().toString(),
        sessionId: UUID?
    ): ApiResponse<SubmitForCompletionQueryMutation.Data>

    suspend fun fetchReceipt(
        sessionToken: String,
        checkoutId: String? = null,
        sessionId: UUID?
    ): ApiResponse<ReceiptQuery.Data>
}
