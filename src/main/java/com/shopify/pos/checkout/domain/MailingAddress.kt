/*
 * Serializable mailing address whose constructor rejects a blank address1, country, lastName or
 * city by throwing a CheckoutException with the matching error, leaving other fields optional.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The contextual uuid needs a UUID serializer registered in the serialization module, and it gets
 * a new random value whenever none is supplied.
 */
@Serializable
data class MailingAddress(
    @Contextual val uuid: UUID = UUID.randomUUID(),
    val id: Long? = null,
    val address1: String,
    val address2: String? = null,
    val city: String,
    val company: String? = null,
    val country: String,
    val firstName: String? = null,
    val lastName: String,
    val phone: String? = null,
    val province: String? = null,
    val zip: String? = null,
    val provinceCode: String? = null,
    val countryCode: String? = null
) {
    /**
     * Checks run in order and stop at the first failure, so a blank address1 and city give only
     * Address1IsEmpty; whitespace-only values such as "  " count as blank, and copy() runs these
     * checks again.
     */
    init {
        if (address1.isBlank()) {
            throw CheckoutException(CheckoutError.MailingAddress.Address1IsEmpty)
        }
        if (country.isBlank()) {
            throw CheckoutException(CheckoutError.MailingAddress.CountryIsEmpty)
        }
        if (lastName.isBlank()) {
            throw CheckoutException(CheckoutError.MailingAddress.LastNameIsEmpty)
        }
        if (city.isBlank()) {
            throw CheckoutException(CheckoutError.MailingAddress.CityIsEmpty)
        }
    }
}
