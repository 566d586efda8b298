package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * The shop location a checkout runs at, as the app sends it (setLocation, the checkout attributes).
 */
@Serializable
data class Location(
    val locationId: Long,
    val address: Address,
)
