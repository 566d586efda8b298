/*
 * Converts a domain MailingAddress into the admin MailingAddressInput. address1, city, country and
 * lastName are always sent, and the remaining fields are sent only when they are non-null. The
 * country code string is looked up with CountryCode.safeValueOf.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers.admin

import com.apollographql.apollo3.api.Optional
import com.beldebex.type.CountryCode
import com.beldebex.type.MailingAddressInput
import com.shopify.pos.checkout.domain.MailingAddress

internal fun MailingAddress.toMailingAddressInput(
    attributes: Map<String,String>? = null
): MailingAddressInput {
    return MailingAddressInput(
        address1 = Optional.Present(address1),
        address2 = Optional.presentIfNotNull(address2),
        city = Optional.Present(city),
        company = Optional.presentIfNotNull(company),
        country = Optional.Present(country),
        countryCode = Optional.presentIfNotNull(countryCode?.let { CountryCode.safeValueOf(it) }),
        firstName = Optional.presentIfNotNull(firstName),
        id = Optional.presentIfNotNull(
            if (attributes == null) id?.toString() else null
        ),
        lastName = Optional.Present(lastName),
        phone = Optional.presentIfNotNull(phone),
        province = Optional.presentIfNotNull(province),
        provinceCode = Optional.presentIfNotNull(provinceCode),
        zip = Optional.presentIfNotNull(zip)
    )
}
