/*
 * Holds a transaction's receipt details for serialization, with every field nullable.
 */
package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each one as optional when
 * decoding.
 */
@Serializable
data class TransactionReceipt(
    val giftCardId: Long? = null,
    val giftCardLastCharacters: String? = null,
    val currency: String? = null,
    val emvReceiptDetails: EmvReceiptDetails? = null,
    val deviceDetails: DeviceDetails? = null,
    val source: Source? = null,
    val metadata: Metadata? = null,
    val authorizationCode: String? = null
)
