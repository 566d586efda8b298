/*
 * Models one discount applied at checkout, with amount and value kept as decimal strings and
 * tagged by class, type and how it was applied. recalculateAmount derives a new amount from a new
 * total according to the discount type, and returns a copy with that amount set.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.ZERO
import com.shopify.pos.kmmshared.models.div
import com.shopify.pos.kmmshared.models.eq
import com.shopify.pos.kmmshared.models.min
import com.shopify.pos.kmmshared.models.setScale
import com.shopify.pos.kmmshared.models.times
import com.shopify.pos.kmmshared.models.toBigDecimal

import java.math.BigDecimal

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DiscountAllocation(
    val id: String? = null,
    val amount: String,
    @Contextual val currencyCode: Currency,
    val value: String? = null,
    val description: String? = null,
    val discountClass: DiscountClass? = DiscountClass.UNKNOWN,
    val discountType: DiscountType? = DiscountType.UNKNOWN,
    val applicationType: ApplicationType? = ApplicationType.UNKNOWN,
) {
    val isProductDiscountClass get() = discountClass == DiscountClass.PRODUCT
    val isDiscountCode get() = applicationType == ApplicationType.DISCOUNT_CODE
    val isManualApplication get() = applicationType == ApplicationType.MANUAL
    val isAutomaticApplication get() = applicationType == ApplicationType.AUTOMATIC
    /**
     * Parsing with BigDecimal throws NumberFormatException if amount is not a numeric string.
     */
    val isZeroAmountDiscount get() = BigDecimal(amount).eq(ZERO)

    /**
     * Recalculates the allocation amount based on the new total amount,
     * preserving the rate for percentage discounts or capping the value for fixed amounts.
     */
    fun recalculateAmount(
        totalAmount: BigDecimal,
        currency: Currency,
        roundingMode: RoundingMode = RoundingMode.PLAIN
    ): DiscountAllocation {
        // A null or UNKNOWN discountType reaches the else branch, so the existing amount string is
        // kept without rescaling.
        val newAmount = when (discountType) {
            DiscountType.FIXED -> {
                // The fixed value caps the discount at the total: a total of 30 with value "50"
                // gives 30.00 for a two-minor-unit currency.
                totalAmount.min(value?.toBigDecimal() ?: ZERO)
                    .setScale(currency.minorUnits, roundingMode).toString()
            }

            DiscountType.PERCENTAGE -> {
                // For example, a total of 80 with value "15" gives 80 × 15 / 100 = 12.00 after
                // scaling to two minor units.
                val rate = value?.toBigDecimal() ?: ZERO
                (totalAmount * rate / BigDecimal(100)).setScale(currency.minorUnits, roundingMode).toString()
            }

            else -> amount
        }

        // Only amount changes in the copy, and this instance is left unchanged.
        return copy(amount = newAmount)
    }

    enum class DiscountClass {
        ORDER,
        PRODUCT,
        SHIPPING,
        UNKNOWN
    }

    enum class DiscountType {
        FIXED,
        PERCENTAGE,
        UNKNOWN
    }

    enum class ApplicationType {
        MANUAL,
        DISCOUNT_CODE,
        AUTOMATIC,
        UNKNOWN
    }
}
