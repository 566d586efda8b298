/*
 * Pairs a BigDecimal amount with a currency, defaulting to zero in USD; plus adds amounts and
 * toMoney builds a rounded value.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.setScale
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * An amount in a currency. toMoney rounds the amount to the currency's minor units.
 */
@Serializable
data class Money(
    @Contextual val amount: BigDecimal = ZERO,
    @Contextual val currency: Currency = Currency("USD"),
) {
    /**
     * The result takes this value's currency; the other value's currency is not compared and no
     * rounding is applied.
     */
    operator fun plus(other: Money): Money = Money(amount.add(other.amount), currency)

    companion object {
        fun toMoney(amount: BigDecimal, currency: Currency): Money =
            Money(amount.setScale(currency.minorUnits, RoundingMode.PLAIN), currency)

        // JvmName avoids a JVM signature clash with toMoney(BigDecimal, Currency) above, since
        // both compile to the same parameters.
        @JvmName("toMoneyOf")
        fun BigDecimal.toMoney(currency: Currency): Money = toMoney(this, currency)
    }
}
