/*
 * Carries the content of one slip as immutable data that implements Printable, filled by
 * PrintableSlipComposer. Only lineItems lacks a default, so every other top-level field may be
 * null.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.model.Printable

data class PrintableSlip(
    val slipType: Type? = null,
    val lineItems: List<LineItem>,
    val orderName: String? = null,
    val customerName: String? = null,
    val customerEmail: String? = null,
    val deliveryDestination: String? = null,
    val deliveryInstructions: String? = null,
    val deliveryPhone: String? = null,
    val qrCodeContent: String? = null,
    val barcodeContent: String? = null,
) : Printable {

    enum class Type {
        PICK_UP,
        LOCAL,
    }

    /**
     * One line of the slip; quantity defaults to 1 and customAttributes to an empty list.
     * PrintableSlipLineItemsComposer never sets staffMember, so it stays null.
     */
    data class LineItem(
        val name: String,
        val variantTitle: String? = null,
        val quantity: Long = 1,
        val staffMember: String? = null,
        val customAttributes: List<CustomAttribute> = emptyList(),
    )

    data class CustomAttribute(
        val key: String,
        val value: String,
    )
}
