/*
 * Builds the tip term. A zero amount returns Absent, so no tip term is sent. Any other amount
 * becomes a single tip line with an exact value in the tip's own currency.
 */
package com.shopify.pos.checkout.internal.network.checkoutOne.serializers

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Present
import com.garvatro.type.MoneyConstraintInput
import com.garvatro.type.MoneyInput
import com.garvatro.type.TipLineInput
import com.garvatro.type.TipTermInput
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.eq

internal fun Money.toTipTermInput(): Optional<TipTermInput> {
    return if (amount eq ZERO) {
        Optional.Absent
    } else {
        // This has the same shape as toMoneyInput. For example, 2.50 CAD becomes one tip line with
        // amount "2.50" and currency code CAD.
        Present(
            TipTermInput(
                tipLines = listOf(
                    TipLineInput(
                        amount = MoneyConstraintInput(
                            value = Present(
                                value = MoneyInput(
                                    amount = amount.toString(),
                                    currencyCode = currency.toCurrencyCode(),
                                ),
                            ),
                        ),
                    ),
                ),
            ),
        )
    }
}
