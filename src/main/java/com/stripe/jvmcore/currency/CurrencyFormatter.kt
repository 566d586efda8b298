package com.stripe.jvmcore.currency

import com.neovisionaries.i18n.CurrencyCode
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

/**
 * Handles formatting of currency.
 */
internal class CurrencyFormatter @Inject constructor() {

    /**
     * Formats the provided currency using [java.text.NumberFormat].
     */
    fun format(value: Long, currency: CurrencyCode, locale: Locale? = null): String {
        return format(value, currency.name, currency.minorUnit, locale)
    }

    fun format(amount: Amount, locale: Locale? = null): String {
        return with(amount) {
            format(value, currency, locale)
        }
    }

    /**
     * Formats the provided currency using [java.text.NumberFormat].
     *
     * @param value the amount value in minor currency unit.
     * @param currencyCode the ISO-4217 currency code.
     * @param minorUnit the number of digits of the minor currency unit.
     */
    fun format(
        value: Long,
        currencyCode: String,
        minorUnit: Int,
        locale: Locale? = null
    ): String {
        // A negative minorUnit is treated as zero decimal places.
        val exponent = if (minorUnit < 0) 0 else minorUnit
        // Example: value 1234 with minorUnit 2 gives 12.34.
        val decimal = BigDecimal.valueOf(value).movePointLeft(exponent)
        // The sign is written by hand and the absolute value is formatted, so negatives read as
        // "-$12.34" whatever the locale's negative pattern.
        val sign = if (decimal.signum() == -1) "-" else ""
        return try {
            // Without a locale, the JVM default locale sets the symbols and separators.
            val numberFormat = locale?.let { NumberFormat.getCurrencyInstance(it) }
                ?: NumberFormat.getCurrencyInstance()
            // Currency.getInstance throws IllegalArgumentException for a code it does not know,
            // which drives the fallback below.
            numberFormat.currency = Currency.getInstance(currencyCode)
            sign + numberFormat.format(decimal.abs())
        } catch (e: IllegalArgumentException) {
            // Unknown currency codes fall back to "<CODE> <amount>"
            "$sign${currencyCode.uppercase()} ${decimal.abs()}"
        }
    }
}
