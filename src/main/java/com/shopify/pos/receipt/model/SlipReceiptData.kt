/*
 * Serializable input for a pick-up or local delivery slip: order identity, shop domain, line items
 * and optional delivery details. Only orderId, orderName, shopDomain and lineItems must be given;
 * the other fields have defaults.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * The data of a pick-up or local delivery slip.
 */
@Serializable
data class SlipReceiptData(
    val slipType: Type? = null,
    val orderId: Long,
    val orderName: String,
    val shopDomain: String,
    val sourceIdentifier: String? = null,
    val lineItems: List<LineItem>,
    val deliveryName: String? = null,
    val customerEmail: String? = null,
    val deliveryAddress: Address? = null,
    val deliveryInstructions: String? = null,
    val deliveryPhone: String? = null,
    // Slips print no amounts: the currency only picks the receipt generator.
    val currency: String = "",
) {
    @Serializable
    enum class Type {
        PICK_UP,
        LOCAL,
    }
}
