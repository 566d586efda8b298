package com.stripe.jvmcore.currency

import com.neovisionaries.i18n.CurrencyCode
import java.util.Locale

/**
 * A helper class to help store monetary amount & it's currency.
 *
 * @property value the amount value in minor currency unit.
 * @property currency the currency
 */
data class Amount(val value: Long, val currency: CurrencyCode) {
    // A blank currency code falls back to USD.
    @Throws(IllegalArgumentException::class)
    constructor(value: Long, currencyCode: String) : this(
        value,
        currencyCode.takeIf { it.isNotBlank() }?.let {
            // Lookup ignores case, so "usd" and "USD" both resolve; an unknown non-blank code
            // throws instead of falling back.
            CurrencyCode.getByCodeIgnoreCase(currencyCode)
                ?: throw IllegalArgumentException("Unsupported currency $currencyCode")
        } ?: CurrencyCode.USD
    )

    /**
     * Example: CurrencyCode.EUR gives "eur".
     */
    val currencyCode: String
        get() = currency.name.lowercase(Locale.US)
}
