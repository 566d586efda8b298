/*
 * Builds tax lines for each taxable item from a configuration of rates and overrides, then rounds
 * them to the currency's minor units. For each item, every configured rate yields at most one
 * line. The taxable amount and rate for that line come from threshold-based amount overrides or
 * product rate overrides. Compound rates build on the tax already computed for the same item. When
 * prices include tax, each item's lines are scaled back from the gross price. Zero tax lines are
 * dropped before rounding, which is done per line or per rate across the invoice.
 */
package com.shopify.pos.checkout.taxengine.internal.calculation

import com.shopify.pos.checkout.taxengine.domain.models.TaxLine
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes
import com.shopify.pos.checkout.taxengine.internal.models.RoundingModeLevel
import com.shopify.pos.checkout.taxengine.internal.models.TaxAmountOverride
import com.shopify.pos.checkout.taxengine.internal.models.TaxConfiguration
import com.shopify.pos.checkout.taxengine.internal.models.TaxRate
import com.shopify.pos.checkout.taxengine.internal.models.TaxRateOverride
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.divide
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.minus
import com.shopify.pos.kmmshared.models.neq
import com.shopify.pos.kmmshared.models.plus
import com.shopify.pos.kmmshared.models.setScale
import com.shopify.pos.kmmshared.models.times

import java.math.BigDecimal
import kotlin.math.pow

internal object TaxCalculator {

    @Suppress("MagicNumber")
    fun calculate(config: TaxConfiguration, lineItems: List<TaxableItem>): Taxes {
        // An empty item list gives a Taxes with no lines, since flatMap and both rounding paths
        // return empty lists.
        val taxLines = calculateTaxLines(config, lineItems)
        return Taxes(taxLines)
    }

    private fun calculateTaxLines(
        config: TaxConfiguration,
        lineItems: List<TaxableItem>,
    ): List<TaxLine> {
        // Minor units act as the decimal scale for every later rounding; a scale of 2 rounds to
        // hundredths.
        val scale = config.currency.minorUnits

        // runningTax is reset for each item and holds the unrounded amounts of that item's earlier
        // lines. This makes the order of config.taxRates matter for compound rates.
        val taxLines =
            lineItems.flatMap { item ->
                var runningTax = ZERO
                config.taxRates
                    .mapNotNull { rate ->
                        val isPreTax = !item.disabledTaxTitles.contains(rate.name)
                        // Precedence is a met full-amount threshold first, then any rate override
                        // for the product, then any amount override. Rate overrides are matched
                        // here by product only, so one for another zone returns the rate unchanged
                        // and amount overrides are skipped.
                        val (taxableAmount, updatedTaxRate) = when {
                            meetsApplicableFullAmountOverride(item, config.taxAmountOverrides) -> {
                                val overAmount = applyAmountOverrides(item, rate, config.taxAmountOverrides)
                                overAmount to rate
                            }
                            hasApplicableRateOverride(item, config.taxRateOverrides) -> {
                                val overRate = applyRateOverrides(rate, item, config.taxRateOverrides)
                                item.taxableAmount to overRate
                            }
                            hasApplicableAmountOverride(item, config.taxAmountOverrides) -> {
                                val overAmount = applyAmountOverrides(item, rate, config.taxAmountOverrides)
                                overAmount to rate
                            }
                            else -> item.taxableAmount to rate
                        }
                        // Example with base 100: a Normal 5% line gives 5. A following Compound
                        // 10% line then taxes 105 and gives 10.5.
                        val amountBasedOnApplicationType = when (updatedTaxRate.type) {
                            TaxRate.ApplicationType.Harmonized,
                            TaxRate.ApplicationType.Normal,
                            -> taxableAmount
                            TaxRate.ApplicationType.Compound -> taxableAmount + runningTax
                        }
                        val taxRateFraction = updatedTaxRate.rate
                        // The amount stays unrounded here; rounding happens only in the rounding
                        // steps below.
                        val taxAmount = calculateTax(taxRateFraction, amountBasedOnApplicationType)
                        // The line becomes null when the taxable amount is zero, so it neither
                        // appears nor feeds runningTax.
                        TaxLine(
                            taxableItemId = item.id,
                            taxRateId = updatedTaxRate.uuid,
                            name = updatedTaxRate.name,
                            amount = if (isPreTax) taxAmount else ZERO,
                            cachedAmount = taxAmount,
                            appliedRate = updatedTaxRate.rate,
                            enabled = isPreTax,
                        ).takeIf { !taxableAmount.eq(ZERO) }
                            ?.also { runningTax += it.amount }
                    }
                    .let { taxLatesForItem ->
                        if (config.taxIncluded) {
                            // Included-tax scaling is done per item, before zero lines are
                            // filtered and before the final rounding.
                            recalculateForIncludedTaxes(taxLatesForItem, item, scale)
                        } else {
                            taxLatesForItem
                        }
                    }
            }
                .filter { it.isZeroTaxLine.not() }

        // Invoice rounding may shift single minor units between lines of the same rate, whereas
        // LineItem rounding never does.
        return when (config.roundingMode) {
            RoundingModeLevel.Invoice -> roundInvoiceLevel(taxLines, config.taxRates, scale)
            RoundingModeLevel.LineItem -> roundLineItemLevel(taxLines, scale)
        }
    }

    /**
     * The rate is a fraction, for example 0.13 for thirteen percent, and the product is left
     * unrounded.
     */
    private fun calculateTax(
        taxRate: BigDecimal,
        amount: BigDecimal,
    ) = (taxRate * amount)

    /**
     * This matches on product only and ignores zone. Zone is checked later, in
     * applyAmountOverrides.
     */
    private fun hasApplicableAmountOverride(
        item: TaxableItem,
        amountOverrides: List<TaxAmountOverride>,
    ) = amountOverrides.any { item.productId in it.productIds }

    private fun hasApplicableRateOverride(
        item: TaxableItem,
        rateOverrides: List<TaxRateOverride>,
    ) = rateOverrides.any { item.productId in it.productIds }

    @Suppress("UnusedPrivateMember") // False positive
    private fun applyAmountOverrides(
        item: TaxableItem,
        rate: TaxRate,
        amountOverrides: List<TaxAmountOverride>,
    ): BigDecimal {
        // Only the first override matching both product and this rate's zone is used. Without one,
        // the full taxable amount is returned. The per-unit threshold is multiplied by quantity,
        // so 110 for two units gives 220.
        return amountOverrides.find { item.productId in it.productIds && it.zone == rate.zone }
            ?.let { override ->
                val threshold = override.thresholdAmount * item.quantity.toBigDecimal()
                when (override.thresholdType) {
                    // Under a maximum, an amount below the threshold becomes untaxed. In
                    // AboveThresholdAmount mode only the excess is taxed: 250 against 220 taxes
                    // 30.
                    TaxAmountOverride.ThresholdType.MAXIMUM -> {
                        if (item.taxableAmount < threshold) {
                            ZERO
                        } else if (override.calculationMode == TaxAmountOverride.CalculationMode.AboveThresholdAmount) {
                            item.taxableAmount - threshold
                        } else {
                            item.taxableAmount
                        }
                    }
                    // Under a minimum, an amount above the threshold becomes untaxed; otherwise
                    // the whole amount is taxed.
                    TaxAmountOverride.ThresholdType.MINIMUM -> {
                        if (item.taxableAmount > threshold) {
                            ZERO
                        } else {
                            item.taxableAmount
                        }
                    }
                }
            } ?: item.taxableAmount
    }

    private fun applyRateOverrides(
        rate: TaxRate,
        item: TaxableItem,
        rateOverrides: List<TaxRateOverride>,
    ): TaxRate {
        val rateOverridesRelevant = rateOverrides
            .filter { item.productId in it.productIds && it.zone == rate.zone }

        // partition keeps the input order within each group, so the first merchant override wins.
        // The first other override applies only if no merchant override exists.
        val (merchantRates, nonMerchantRates) =
            rateOverridesRelevant.partition { it.source == TaxRateOverride.Source.MERCHANT }

        val relevantOverride = (merchantRates + nonMerchantRates).firstOrNull()

        return if (relevantOverride == null) {
            rate
        } else {
            // Only rate and application type change; the uuid, name and zone of the configured
            // rate are kept.
            rate.copy(
                rate = relevantOverride.rate,
                type = relevantOverride.applicationType,
            )
        }
    }

    /**
     * The total sums amount, not cachedAmount, so disabled lines count as zero.
     */
    private fun getTotalAmount(taxLines: List<TaxLine>): BigDecimal {
        return taxLines.fold(ZERO) { total, taxLine ->
            total + taxLine.amount
        }
    }

    @Suppress("UnusedPrivateMember") // False positive
    private fun roundInvoiceLevel(
        taxLines: List<TaxLine>,
        allTaxRates: List<TaxRate>,
        scale: Short,
    ): MutableList<TaxLine> {
        val roundedTaxLines = roundLineItemLevel(taxLines, scale).toMutableList()
        // With no fractional digits there is no smaller unit to distribute, so line rounding alone
        // is returned.
        if (scale <= 0) return roundedTaxLines

        // Scale 2 gives 0.01, which is rounded back to the scale to remove the error from the
        // double conversion.
        val smallestUnit = 1.0 / 10.0.pow(scale.toDouble())
        for (taxRate in allTaxRates) {
            // For each rate, the rounded total of the unrounded lines is compared with the sum of
            // the rounded lines. Example: 0.333, 0.333 and 0.334 total 1.00. If each rounds to
            // 0.33 the sum is 0.99, and 0.01 goes to the first line.
            val totalTax = round(getTotalAmount(taxLines.filter { it.taxRateId == taxRate.uuid }), scale)
            val evenlyRoundedAmount = round(getTotalAmount(roundedTaxLines.filter { it.taxRateId == taxRate.uuid }), scale)
            adjustAmounts(
                transactions = roundedTaxLines,
                roundedTax = totalTax,
                evenlyRoundedAmount = evenlyRoundedAmount,
                taxRate = taxRate,
                smallestUnit = round(BigDecimal(smallestUnit), scale),
            )
        }

        return roundedTaxLines
    }

    @Suppress("UnusedPrivateMember") // False positive
    private fun adjustAmounts(
        transactions: MutableList<TaxLine>,
        roundedTax: BigDecimal,
        evenlyRoundedAmount: BigDecimal,
        taxRate: TaxRate,
        smallestUnit: BigDecimal,
    ) {
        // Both totals are rounded to the scale, so the difference is a whole number of smallest
        // units and the loop ends. A rate with no lines has a difference of zero.
        var difference = roundedTax - evenlyRoundedAmount
        val smallestUnitSigned = smallestUnit * difference.signum().toBigDecimal()
        val hasNonZeroAmount = transactions.filter { it.taxRateId == taxRate.uuid }.any { taxLine -> taxLine.amount.neq(ZERO) }
        // Each pass walks the lines in list order and moves one signed unit onto each matching
        // line. Passes repeat until the difference reaches zero.
        while (difference.neq(ZERO)) {
            for (index in transactions.indices) {
                if (difference.eq(ZERO)) break
                val taxLine = transactions[index]
                if (taxLine.taxRateId == taxRate.uuid) {
                    // Zero lines are skipped when the rate has any non-zero line, so a residue
                    // does not create tax on disabled lines.
                    if (taxLine.amount.eq(ZERO) && hasNonZeroAmount) continue
                    transactions[index] = taxLine.copy(amount = taxLine.amount + smallestUnitSigned)
                    difference -= smallestUnitSigned
                }
            }
        }
    }

    @Suppress("UnusedPrivateMember") // False positive
    private fun roundLineItemLevel(
        taxLines: List<TaxLine>,
        scale: Short,
    ): List<TaxLine> {
        // Only amount is rounded; cachedAmount and appliedRate keep full precision.
        return taxLines.map { taxLine -> round(taxLine, scale) }
    }

    private fun round(taxLine: TaxLine, scale: Short): TaxLine =
        taxLine.copy(amount = round(taxLine.amount, scale))

    private fun round(bigDecimal: BigDecimal, scale: Short): BigDecimal =
        bigDecimal.setScale(scale, RoundingMode.PLAIN)

    /**
     * Only the first product match in FullAmount mode is tested, and no match gives false.
     */
    private fun meetsApplicableFullAmountOverride(
        item: TaxableItem,
        amountOverrides: List<TaxAmountOverride>,
    ): Boolean {
        return amountOverrides.find {
            item.productId in it.productIds && it.calculationMode == TaxAmountOverride.CalculationMode.FullAmount
        }
            ?.let { override ->
                meetsThresholdRequirements(item, override)
            } ?: false
    }

    private fun meetsThresholdRequirements(
        item: TaxableItem,
        override: TaxAmountOverride,
    ): Boolean {
        // Both comparisons are strict, so an amount exactly equal to the threshold meets neither
        // type.
        val threshold = override.thresholdAmount * item.quantity.toBigDecimal()
        return when (override.thresholdType) {
            TaxAmountOverride.ThresholdType.MINIMUM -> item.taxableAmount > threshold
            TaxAmountOverride.ThresholdType.MAXIMUM -> item.taxableAmount < threshold
        }
    }

    private fun recalculateForIncludedTaxes(
        taxLines: List<TaxLine>,
        item: TaxableItem,
        scale: Short,
    ): List<TaxLine> {
        // The item's taxable amount is treated as a tax-inclusive price. Its line-rounded taxes
        // are summed, and every line is scaled by taxable/(taxable + tax).
        val roundedAmount = getTotalAmount(roundLineItemLevel(taxLines, scale))
        val taxableAmountAndRoundedAmount = item.taxableAmount + roundedAmount

        // A zero denominator would make the division fail, so the lines are returned unscaled.
        return if (!taxableAmountAndRoundedAmount.eq(ZERO)) {
            val factor = item.taxableAmount.divide(taxableAmountAndRoundedAmount, roundingMode = RoundingMode.PLAIN)
            // Example: a price of 100 with one 10% line of 10 gives a factor of 100/110. The tax
            // becomes about 9.0909, kept to 10 decimal places until the final currency rounding.
            taxLines.map { taxLine ->
                round(
                    taxLine
                        .copy(
                            amount = (taxLine.amount * factor),
                        ),
                    10,
                )
            }
        } else {
            taxLines
        }
    }
}
