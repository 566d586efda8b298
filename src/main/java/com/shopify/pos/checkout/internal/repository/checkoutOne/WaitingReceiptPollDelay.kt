/*
 * Same logic as ReceiptPollDelay: it reads pollDelay only from the processing-receipt variant and
 * otherwise falls back to 2000, even when the response is null.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.ReceiptQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object WaitingReceiptPollDelay : (ApiResponse<ReceiptQuery.Data>?) -> Long {
    override fun invoke(response: ApiResponse<ReceiptQuery.Data>?): Long {
        return response?. body
            ?.receipt
            ?.asProcessingReceipt?.pollDelay?.toLong()
            ?: 2000L
    }
}
