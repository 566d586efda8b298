/*
 * Turns applied discounts into printable lines, either one line per discount or one summary line
 * with a count and a total. The extension form forwards to the plain function; negate flips the
 * sign of each amount, or of the sum, before currency formatting.
 */
package com.shopify.pos.receipt.internal.composers

import com.shopify.pos.receipt.internal.extensions.sumOf
import com.shopify.pos.receipt.model.AppliedDiscount
import com.shopify.pos.receipt.platform.Resources
import com.shopify.pos.receipt.platform.StringResourceId

/**
 * Both functions would otherwise compile to the same static JVM signature with a leading List
 * parameter, so the extension gets a distinct JVM name.
 */
@JvmName("transformAppliedDiscountsToDiscountOf")
internal fun List<AppliedDiscount>.transformAppliedDiscountsToDiscount(
    returnIndividualised: Boolean,
    currencyFormatter: CurrencyFormatter,
    resources: Resources,
    negate: Boolean = false
) = transformAppliedDiscountsToDiscount(this, returnIndividualised, currencyFormatter, resources, negate)

internal fun transformAppliedDiscountsToDiscount(
    discounts: List<AppliedDiscount>,
    returnIndividualised: Boolean,
    currencyFormatter: CurrencyFormatter,
    resources: Resources,
    negate: Boolean = false
): List<PrintableBaseReceipt.Discount> {
    return if (returnIndividualised) {
        discounts.map { discount ->
            val amount = if (negate) {
                discount.amount.negate()
            } else {
                discount.amount
            }

            // A discount without a description falls back to the generic discount label.
            PrintableBaseReceipt.Discount(
                description = discount.description ?: resources.getString(StringResourceId.DISCOUNT),
                amount = currencyFormatter.format(amount),
            )
        }
    } else {
        val numberOfDiscounts = discounts.size

        // Exactly one discount uses the singular text; any other count uses the count string, so
        // three discounts pass 3 into APPLIED_DISCOUNT_COUNT.
        val singleDiscountText = if (numberOfDiscounts == 1) {
            resources.getString(StringResourceId.SINGLE_APPLIED_DISCOUNT)
        } else {
            resources.getString(StringResourceId.APPLIED_DISCOUNT_COUNT, numberOfDiscounts)
        }

        val totalDiscountAmount = discounts
            .sumOf { discount -> discount.amount }
            .let { sum ->
                if (negate) {
                    sum.negate()
                } else {
                    sum
                }
            }

        listOf(
            PrintableBaseReceipt.Discount(
                description = singleDiscountText,
                amount = currencyFormatter.format(totalDiscountAmount)
            )
        )
    }
}
