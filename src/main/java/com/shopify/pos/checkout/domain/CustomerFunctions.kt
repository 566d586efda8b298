/*
 * Builds the most specific CustomerInfo variant from an optional id, email and phone, and reads
 * the phone back from any variant.
 */
@file:JvmName("CustomerKt")

package com.shopify.pos.checkout.domain

fun CustomerInfo(
    customerId: Long?,
    email: String?,
    phone: String?,
    taxExempt: Boolean = false
): CustomerInfo? {
    // An id wins even with no contacts, so (5, null, null) gives Customer. Without an id, blank
    // strings count as absent, so (null, " ", "555") gives Phone.
    return when {
        customerId != null -> {
            CustomerInfo.Customer(
                id = customerId,
                email = email,
                phone = phone,
                taxExempt = taxExempt
            )
        }
        !email.isNullOrBlank() && !phone.isNullOrBlank() -> {
            CustomerInfo.FullContact(email, phone)
        }
        !email.isNullOrBlank() -> {
            CustomerInfo.Email(email)
        }
        !phone.isNullOrBlank() -> {
            CustomerInfo.Phone(phone)
        }
        else -> {
            null
        }
    }
}

fun CustomerInfo.getPhone(): String? {
    return when (this) {
        is CustomerInfo.Customer -> phone
        is CustomerInfo.Email -> null
        is CustomerInfo.FullContact -> phone
        is CustomerInfo.Phone -> phone
    }
}
