/*
 * Turns optional customer contact details into the buyer-identity input of a checkout request.
 * toBuyerIdentityTermsInput chooses between two shapes. For a known customer it sends the customer
 * GID. Otherwise it sends a customer entry holding only the currency, plus contact entries built
 * per CustomerInfo variant. Blank emails and phones are dropped along the way.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.garvatro.type.BuyerIdentityTermInput
import com.garvatro.type.ContactInfoEntryInput
import com.garvatro.type.CurrencyCode
import com.garvatro.type.CustomerInput
import com.garvatro.type.EmailContactInfoInput
import com.garvatro.type.SMSContactInfoInput
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.kmmshared.models.GidType
import com.shopify.pos.kmmshared.models.toGid

internal fun toBuyerIdentityTermsInput(
    contactInfo: CustomerInfo?,
    currencyCode: CurrencyCode
): Optional<BuyerIdentityTermInput> {
    // Only the CustomerInfo.Customer variant yields a CustomerInput; every other variant gives
    // null here.
    val customerInput = contactInfo?.let { contactInfo.toCustomerInput(currencyCode) }
    val buyerIdentityTermInput = if (customerInput != null) {
        BuyerIdentityTermInput(
            customer = Optional.presentIfNotNull(customerInput)
        )
    } else {
        BuyerIdentityTermInput(
            customer = Optional.Present(
                CustomerInput(
                    presentmentCurrency = Optional.Present(currencyCode)
                )
            ),
            contactInfo = Optional.presentIfNotNull(contactInfo?.let {
                contactInfo.toContactInfoEntryInput()
            })
        )
    }
    return Optional.Present(buyerIdentityTermInput)
}


/**
 * Each variant adds at most one email and one phone entry. Blank strings are discarded by the
 * helpers and listOfNotNull, and Customer skips a null email or phone.
 */
internal fun CustomerInfo.toContactInfoEntryInput(): List<ContactInfoEntryInput>? {
    val entries = when (this) {
        is CustomerInfo.Email -> listOfNotNull(
            toEmailContactInfoInput(email),
        )

        is CustomerInfo.Phone -> listOfNotNull(
            toPhoneContactInfoInput(phone),
        )

        is CustomerInfo.FullContact -> listOfNotNull(
            toEmailContactInfoInput(email),
            toPhoneContactInfoInput(phone)
        )

        is CustomerInfo.Customer -> listOfNotNull(
            email?.let { toEmailContactInfoInput(it) },
            phone?.let { toPhoneContactInfoInput(it) }
        )
    }
    // An empty list becomes null, so the caller's presentIfNotNull sends Absent instead of an
    // empty array.
    return entries.ifEmpty { null }
}

internal fun CustomerInfo.toCustomerInput(currencyCode: CurrencyCode): CustomerInput? =
    when (this) {
        is CustomerInfo.Customer -> {
            val gid = toGid(GidType.CUSTOMER, id)
            CustomerInput(
                customerId = Optional.Present(gid),
                presentmentCurrency = Optional.Present(currencyCode)
            )
        }

        else -> null
    }

private fun toEmailContactInfoInput(email: String): ContactInfoEntryInput? {

    // A blank or whitespace-only email returns null, which listOfNotNull then drops.
    return if (email.isNotBlank()) {
        ContactInfoEntryInput(email = Optional.presentIfNotNull(value = EmailContactInfoInput(
            email,
            Optional.Present(false)
        )))
    } else {
        null
    }
}

private fun toPhoneContactInfoInput(phone: String): ContactInfoEntryInput? {

    // Blank phones are dropped the same way as blank emails.
    return if (phone.isNotBlank()) {
        ContactInfoEntryInput(sms = Optional.presentIfNotNull(value = SMSContactInfoInput(
            phone,
            Optional.Present(false)
        )))
    } else {
        null
    }
}
