/*
 * Immutable serializable record of one shipping option: handle, price, title, optional
 * transit-time values.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

@Serializable
data class ShippingRate(
    val handle: String,
    val price: Money,
    val title: String,
    val estimatedTimeInTransit: List<Long>?
)
