/*
 * Serializable refund entry: a quantity of one line item, by ID, with its discount as text.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

@Serializable
data class RefundLineItem(
    val quantity: Long,
    val lineItemId: Long,
    val discountValue: String
)
