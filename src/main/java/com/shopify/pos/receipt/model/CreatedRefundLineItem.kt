/*
 * Serializable record of one refunded line item, with its quantity and decimal money amounts.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CreatedRefundLineItem(
    val title: String,
    val variantTitle: String? = null,
    val quantity: Long,
    @Contextual var priceSet: BigDecimal,
    @Contextual var subtotalSet: BigDecimal,
    @Contextual var discountSet: BigDecimal? = null,
)
