/*
 * Holds the already-formatted text and the style flag for one gift card printed on a receipt.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.model.Printable

data class PrintableGiftCard(
    val shopName: String,
    val value: String? = null,
    val qrCodeContent: String,
    val code: String,
    val useRefundStyles: Boolean = false
) : Printable
