/*
 * Takes the next negotiation poll delay from deliveryPollDelay on the response body. It falls back
 * to 2000 when the response, its body or that value is null.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.CheckoutNegotiateSessionQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.checkoutOne.deliveryPollDelay

private object NegotiatePollDelay : (ApiResponse<CheckoutNegotiateSessionQuery.Data>?) -> Long {
    override fun invoke(response: ApiResponse<CheckoutNegotiateSessionQuery.Data>?): Long {
        return response?. body?.deliveryPollDelay ?: 2000L
    }
}
