/*
 * Serializable suggested transaction whose amount, gateway, kind and order id are required, while
 * the other references default to null and may be absent from input.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

@Serializable
data class SuggestedTransaction(
    val amount: Money,
    val gateway: String,
    val kind: Kind,
    val orderId: String,
    val parentId: String? = null,
    val sessionId: String? = null,
    val cardSource: String? = null,
    val cardPresentRefundId: String? = null,
    val paymentDevice: PaymentDevice? = null,
    val giftCardId: String? = null
) {
    @Serializable
    enum class Kind {
        /**
         * The only kind defined, so every instance is a suggested refund.
         */
        SUGGESTED_REFUND,
        ;
    }
}
