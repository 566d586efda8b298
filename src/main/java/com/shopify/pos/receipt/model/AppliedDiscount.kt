/*
 * Holds one receipt discount: an optional description and a BigDecimal amount.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding needs a BigDecimal serializer registered contextually in the Json module.
 */
@Serializable
data class AppliedDiscount(
    val description: String? = null,
    @Contextual
    val amount: BigDecimal,
)
