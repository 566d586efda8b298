/*
 * Holds a signature's content and order transaction id; both constant fields below are always
 * written to output, even though they never vary.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields encode in declaration order: content, order_transaction_id, type, filetype.
 */
@Serializable
internal data class Signature(
    val content: String,
    @SerialName("order_transaction_id") val transactionId: String,
) {
    // Always serialized, even though both values are fixed
    @Required
    private val type = "signatures"

    @Required
    @SerialName("filetype")
    private val fileType: String = "jpg"
}
