/*
 * Serializable refund record; createdAt needs a contextual Date serializer registered with the
 * format, and discountValue defaults to null.
 */
package com.shopify.pos.receipt.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Refund(
    val refundLineItems: List<RefundLineItem>,
    @Contextual val createdAt: Date,
    val discountValue: String? = null
)
