package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * The customer of an order; email and phone print in the receipt's customer section.
 */
@Serializable
data class Customer(
    val id: String? = null,
    val displayName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val defaultAddress: Address? = null,
)
