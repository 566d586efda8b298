/*
 * Serializable refund payment record; amount is contextual, so decoding a BigDecimal needs a
 * serializer registered in the Json module used.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class RefundTransaction(
    val paymentType: Transaction.PaymentType,
    val gateway: String,
    @Contextual val amount: BigDecimal,
    val giftCardLastCharacters: String? = null,
    val creditCardLastCharacters: String? = null
)
