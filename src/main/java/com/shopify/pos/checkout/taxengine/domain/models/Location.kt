package com.shopify.pos.checkout.taxengine.domain.models

//TODO: Add documentation
data class Location(
    val id: Long,
    val countryCode: String,
    val provinceCode: String,
    val zip: String
)
