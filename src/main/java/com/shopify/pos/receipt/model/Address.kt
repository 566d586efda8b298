package com.shopify.pos.receipt.model

import kotlinx.serialization.Serializable

/**
 * A postal address, as given for shipping or as a customer's default address.
 */
@Serializable
data class Address(
    val name: String? = null,
    val company: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val province: String? = null,
    val provinceCode: String? = null,
    val zip: String? = null,
    val country: String? = null,
    val phone: String? = null,
)
