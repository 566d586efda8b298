/*
 * Maps the buyer-identity terms of a server response onto the domain CustomerInfo. A customer
 * profile yields a Customer with its extracted id, email and phone. A guest profile yields an
 * id-less CustomerInfo whose email comes from the email form contents and whose phone is chosen by
 * getGuestPhone. Any other terms yield null.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.BuyerIdentityTerms
import com.shopify.pos.checkout.domain.CustomerInfo
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.getPhone
import com.shopify.pos.kmmshared.models.extractId

private fun getGuestPhone(
    email: String?,
    terms: BuyerIdentityTerms.AsFilledBuyerIdentityTerms,
    checkout: DraftCheckout
): String? {
    var guestPhone: String? = null

    // With no guest email, the phone comes from the SMS form contents; with an email, it is the
    // phone already on the local draft checkout, or null.
    guestPhone = if (email == null) {
        terms.contactInfoV2?.asSMSFormContents?.phoneNumber
    } else {
        if (checkout.customerInfo?.getPhone() != null) {
            checkout.customerInfo.getPhone()
        } else {
            null
        }
    }

    return guestPhone
}

internal fun BuyerIdentityTerms.toCustomerInfo(localDraftCheckout: DraftCheckout): CustomerInfo? {
    val currentBuyerIdentity = this.asFilledBuyerIdentityTerms

    // The customer-profile branch is tested first, so it takes precedence over the guest branch.
    return when {
        // Authenticated Customer
        currentBuyerIdentity?.customer?.asCustomerProfile != null -> {
            val customer = currentBuyerIdentity.customer.asCustomerProfile
            CustomerInfo.Customer(
                id = customer.id.extractId(),
                customer.email,
                customer.phone,
            )
        }

        // Guest
        currentBuyerIdentity?.customer?.asGuestProfile != null -> {
            var guestEmail: String? = null

            currentBuyerIdentity.contactInfoV2?.asEmailFormContents?.email?.let {
                guestEmail = it
            }

            CustomerInfo(
                null,
                guestEmail,
                getGuestPhone(
                    guestEmail,
                    currentBuyerIdentity,
                    localDraftCheckout
                )
            ) ?: localDraftCheckout.customerInfo
        }

        else -> null
    }
}
