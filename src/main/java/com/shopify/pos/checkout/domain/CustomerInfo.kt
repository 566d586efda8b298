package com.shopify.pos.checkout.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Customer contact information.
 *
 * This can be either:
 *  - a [Customer] identified by id, or
 *  - raw contact details ([Email] / [Phone] / [FullContact]).
 */
@Serializable
sealed class CustomerInfo {

    /** Customer identified by id, with optional contact details and tax-exempt flag. */
    @Serializable
    @SerialName("Customer")
    data class Customer(
        val id: Long,
        val email: String? = null,
        val phone: String? = null,
        val taxExempt: Boolean? = false
    ) : CustomerInfo()

    /** Email-only contact. */
    @Serializable
    @SerialName("Email")
    data class Email(val email: String) : CustomerInfo()

    /** Phone-only contact. */
    @Serializable
    @SerialName("Phone")
    data class Phone(val phone: String) : CustomerInfo()

    /** Full contact with both email and phone. */
    @Serializable
    @SerialName("FullContact")
    data class FullContact(val email: String, val phone: String) : CustomerInfo()
}
