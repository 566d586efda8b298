/*
 * Serializable gift card record; only id is required, and every other field defaults to null when
 * absent.
 */
package com.shopify.pos.receipt.model

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class GiftCard(
    val id: Long,
    val lineItemId: Long? = null,
    val code: String? = null,
    val maskedCode: String? = null,
    @Contextual val balance: BigDecimal? = null
)
