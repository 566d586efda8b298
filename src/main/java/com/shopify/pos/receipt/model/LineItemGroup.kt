/*
 * Serializable line item group in which id, quantity and title have no defaults, so all must be
 * present when decoding.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
data class LineItemGroup(
    val id: Long,
    val quantity: Long,
    val title: String
)
