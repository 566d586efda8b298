/*
 * Holds a postal address and phone number as required, non-null strings that kotlinx.serialization
 * can encode and decode.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming a field changes the encoded format.
 */
@Serializable
public data class Address(
    val address1: String,
    val address2: String,
    val city: String,
    val province: String,
    val provinceCode: String,
    val zip: String,
    val country: String,
    val countryCode: String,
    val phone: String
)
