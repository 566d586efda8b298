package com.shopify.pos.checkout.internal

import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.ONE
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.setScale
import com.shopify.pos.kmmshared.models.times

import java.math.BigDecimal

/**
 * Allocate an amount to every split in the list in proportion to the split and the total split amount. In cases where
 * the split is not able to be represented at the number of decimal digits for the currency, the remainder is allocated to
 * every split equally.
 * @param amount: The amount to allocate.
 * @param currency: The currency of the transaction
 * @param splits: List of splits for which the amount has to be allocated. These splits are represented as a decimal between
 * 0(0%) and 1(100%). The sum of all the decimal numbers should not exceed 1
 *
 * @return a list of BigDecimal amounts allocated to each split. The sum of all BigDecimals in this list equals `amount`
 */
fun allocateMoney(
    amount: BigDecimal,
    currency: Currency,
    splits: List<BigDecimal>,
): List<BigDecimal> {
    val decimalPlaces = currency.minorUnits
    // Rounding each share down keeps the total of the results at or below the amount, so the
    // remainder is never negative.
    val results =
        splits.map { split ->
            (amount * split).setScale(decimalPlaces.toShort(), RoundingMode.ROUND_DOWN)
        }.toMutableList()

    // reduce throws on an empty list, so at least one split is required.
    var remainder = (amount - results.reduce { acc, value -> acc + value }).coerceAtLeast(ZERO)
    // With two decimal places this is 0.01; with zero decimal places it is 1.
    val smallestUnit = if (decimalPlaces > 0) BigDecimal("0." + "0".repeat(decimalPlaces - 1) + "1") else ONE

    var index = 0
    // Leftover minor units go one at a time to the splits in order, wrapping around. For example,
    // 10.00 split three ways at 1/3 gives 3.33 each, and the remaining 0.01 goes to the first
    // split.
    while (remainder > ZERO) {
        results[index % results.size] = results[index % results.size] + smallestUnit
        remainder -= smallestUnit
        index++
    }

    return results
}
