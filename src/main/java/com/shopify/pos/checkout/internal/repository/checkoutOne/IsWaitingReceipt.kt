/*
 * Returns true exactly while the receipt is the waiting variant. The attempt number is ignored, so
 * there is no cap here.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.ReceiptQuery
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse

private object IsWaitingReceipt : (ApiResponse<ReceiptQuery.Data>, Int) -> Boolean {
    override fun invoke(response: ApiResponse<ReceiptQuery.Data>, attempt: Int): Boolean {
        return response.body?.receipt?.asWaitingReceipt != null
    }
}
