/*
 * Converts domain money values and currencies into GraphQL money inputs. Amounts are sent as the
 * text of the amount's toString. Every currency goes through toCurrencyCode, and a money
 * constraint here always carries an exact value.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional.Present
import com.garvatro.type.CurrencyCode
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.MoneyInput
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.kmmshared.models.Currency
import java.math.BigDecimal

internal fun Money.toMoneyConstraintInput(): MoneyConstraintInput {
    return MoneyConstraintInput(
        value = Present(value = toMoneyInput()),
    )
}

internal fun Money.toMoneyInput(): MoneyInput {
    return MoneyInput(
        amount = this.amount.toString(),
        currencyCode = this.currency.toCurrencyCode(),
    )
}

/**
 * When the caller passes no currency, the amount is sent as USD.
 */
internal fun BigDecimal.toMoneyConstraintInput(
    currency: Currency = Currency("USD"),
): MoneyConstraintInput {
    return MoneyConstraintInput(
        value = Present(
            value = MoneyInput(
                amount = this.toString(),
                currencyCode = currency.toCurrencyCode(),
            ),
        ),
    )
}

internal fun Currency.toCurrencyCode(): CurrencyCode {
    // safeValueOf is Apollo's generated enum lookup, which maps an unrecognised code to the
    // UNKNOWN__ entry instead of throwing.
    return CurrencyCode.safeValueOf(code)
}
