package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire model for a checkout's shipping or billing address. The fields the domain MailingAddress
 * requires are required here too; the rest default to null.
 */
@Serializable
internal data class Address(
    val id: Long? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String,
    val address1: String,
    val address2: String? = null,
    val city: String,
    val company: String? = null,
    val country: String,
    val phone: String? = null,
    val province: String? = null,
    val zip: String? = null,
    @SerialName("province_code") val provinceCode: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
)
