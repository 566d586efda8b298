/*
 * Uses the processing receipt's pollDelay, converted to Long, as the next delay. A null response,
 * any other receipt variant or a missing pollDelay falls back to 2000.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.ReceiptQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object ReceiptPollDelay : (ApiResponse<ReceiptQuery.Data>?) -> Long {
    override fun invoke(response: ApiResponse<ReceiptQuery.Data>?): Long {
        return response
            ?.body
            ?.receipt
            ?.asProcessingReceipt
            ?.pollDelay?.toLong()
            ?: 2000L
    }
}
