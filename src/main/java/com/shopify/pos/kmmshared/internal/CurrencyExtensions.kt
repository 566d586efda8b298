/*
 * Gives a currency's number of minor-unit digits from the JDK currency table, for example 2 for
 * EUR and 0 for JPY; MRU is forced to 0, and unknown codes take USD's value.
 */
package com.shopify.pos.kmmshared.internal

import com.shopify.pos.kmmshared.models.Currency

private val overrides = mapOf(
    "MRU" to 0.toShort(),
)

internal val Currency.minorUnits: Short get() =
    overrides[code]
        ?: (
            try {
                java.util.Currency.getInstance(code)
            } catch (e: IllegalArgumentException) {
                java.util.Currency.getInstance("USD")
            }
            )
            .defaultFractionDigits
            .toShort()
