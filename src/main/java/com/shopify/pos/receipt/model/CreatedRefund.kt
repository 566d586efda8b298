package com.shopify.pos.receipt.model

import java.math.BigDecimal
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represents the refunds that were created in an already finished sale.
 * @param date the date on which the refund was processed.
 * @param totalRefundedAmount the total amount of the refund.
 * @param subtotalAmount the subtotal amount of the refund.
 * @param shippingAmount the shipping amount refunded.
 * @param discountAmount the discount amount of the refund.
 * @param tipAmount the tip amount for the refund.
 * @param taxLines the tax lines for the refund.
 * @param transactions the transactions part of the refund.
 * @param refundLineItems the items refunded.
 */
@Serializable
data class CreatedRefund(
    val id: Long,
    @Contextual
    val date: Date,
    @Contextual
    val totalRefundedAmount: BigDecimal,
    @Contextual
    val subtotalAmount: BigDecimal,
    @Contextual
    val shippingAmount: BigDecimal? = null,
    @Contextual
    val discountAmount: BigDecimal? = null,
    @Contextual
    val tipAmount: BigDecimal? = null,
    val taxLines: List<TaxLine> = emptyList(),
    val transactions: List<RefundTransaction>,
    val refundLineItems: List<CreatedRefundLineItem>,
    /**
     * The [GiftCard]s associated with this [CreatedRefund], as of when it was created.
     */
    val associatedGiftCards: List<GiftCard> = emptyList(),
)
