/*
 * Holds shared conversions from server fragments to domain types. Money values become domain Money
 * built from a BigDecimal of the amount and a Currency from the currency code.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.deserializers

import com.garvatro.fragment.MoneyConstraint
import com.garvatro.fragment.StreetAddress
import com.shopify.pos.checkout.domain.MailingAddress
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.Money.Companion.toMoney
import com.shopify.pos.kmmshared.models.Currency
import java.math.BigDecimal

/**
 * Returns null unless the constraint is a concrete money value that has an amount.
 */
fun MoneyConstraint.toMoney(): Money? =
    if (this.asMoneyValueConstraint != null && this.asMoneyValueConstraint.value?.amount != null) {
        BigDecimal(this.asMoneyValueConstraint.value.amount).toMoney(Currency(this.asMoneyValueConstraint.value.currencyCode.toString()))
    } else {
        null
    }

/**
 * An amount that is not a valid decimal string makes the BigDecimal constructor throw
 * NumberFormatException.
 */
fun com.garvatro.fragment.Money.toMoney(): Money = BigDecimal(amount).toMoney(Currency(currencyCode.toString()))

/**
 * The country code fills both country and countryCode, and a missing postal code becomes an empty
 * zip.
 */
fun StreetAddress.toDomainAddress(): MailingAddress {
    return MailingAddress(
        address1 = this.address1,
        address2 = this.address2,
        city = this.city,
        company = this.company,
        firstName = this.firstName,
        lastName = this.lastName,
        phone = this.phone,
        country = this.countryCode.toString(),
        countryCode = this.countryCode.toString(),
        zip = this.postalCode ?: "",
        provinceCode = this.zoneCode
    )
}
