package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represents a collection of details related to refunds for exchanges.
 *
 * @property lineItems A list of line-item details related to the refunds.
 * @property subtotalPrice The subtotal price of the refund.
 * @property taxLines A list of tax-line details related to the refund.
 * @property totalPrice The total price of the refund.
 * @property shippingRefundAmount The amount refunded for shipping costs.
 * @property orderDiscountAmountSet The total order discount amount applied to the refund.
 * @property tipRefundAmountSet The total tip refunded in the exchange transaction.
 * @property maximumRefundableSet The maximum amount that can be refunded in the exchange transaction.
 */
@Serializable
internal data class ExchangeV2Refunds(
    val lineItems: List<LineItem>,
    @Contextual val subtotalPrice: BigDecimal,
    val taxLines: List<TaxLine>,
    @Contextual val totalPrice: BigDecimal,
    @Contextual val shippingRefundAmount: BigDecimal,
    @Contextual val orderDiscountAmountSet: BigDecimal,
    @Contextual val tipRefundAmountSet: BigDecimal,
    @Contextual val maximumRefundableSet: BigDecimal? = null,
)
