package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * How the card reader took the card of a transaction.
 */
@Serializable
data class DeviceDetails(
    val hasSwiped: Boolean = false,
)
