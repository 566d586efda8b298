/*
 * Supplies a constant delay of 100 between exchange-transaction polls, whatever the response
 * holds, including null.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.beldebex.C1ExchangeTransactionsQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object ExchangeReceiptPollDelay : (ApiResponse<C1ExchangeTransactionsQuery.Data>?) -> Long {
    override fun invoke(response: ApiResponse<C1ExchangeTransactionsQuery.Data>?): Long {
        return 100L
    }
}
