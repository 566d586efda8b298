/*
 * Serializable refund of a quantity of one line item, with its restock kind, an optional location
 * and a removal flag.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

@Serializable
class RefundLineItem(
    val lineItemId: String,
    val quantity: Int,
    val restockType: RestockType,
    val locationId: String?,
    val removal: Boolean
) {
    @Serializable
    enum class RestockType {
        RETURN,
        CANCEL,
        LEGACY_RESTOCK,
        NO_RESTOCK
    }
}
