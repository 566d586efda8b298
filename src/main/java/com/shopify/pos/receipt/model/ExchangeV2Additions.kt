/*
 * Serializable record of line items, tax lines, and subtotal and total amounts kept as BigDecimal.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Contextual BigDecimal fields need a serializer registered in the format's serializers
 * module.
 */
@Serializable
data class ExchangeV2Additions(
    val lineItems: List<LineItem>,
    @Contextual val subtotalPrice: BigDecimal,
    val taxLines: List<TaxLine>,
    @Contextual val totalPrice: BigDecimal,
)
