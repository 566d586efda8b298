package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * The shop location a receipt or cash tracking session belongs to; its address parts print in the
 * receipt header.
 */
@Serializable
data class Location(
    val name: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val province: String? = null,
    val zip: String? = null,
    val phone: String? = null,
)
