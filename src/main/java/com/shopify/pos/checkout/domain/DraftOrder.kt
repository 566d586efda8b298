/*
 * Holds a serializable draft order; invoiceUrl and order are nullable, and createdAt is a
 * kotlinx.datetime Instant.
 */
package com.shopify.pos.checkout.domain

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * An admin draft order (Shop Pay installments); [order] is the order made from it, once there is one.
 */
@Serializable
data class DraftOrder(
    val id: String,
    val invoiceUrl: String?,
    val ready: Boolean,
    val status: Status,
    val order: Order?,
    val createdAt: Instant,
) {
    /**
     * Encoded by constant name.
     */
    @Serializable
    enum class Status { COMPLETED, INVOICE_SENT, OPEN, UNKNOWN }
}
