/*
 * Represents a line item's own discount. The DiscountAllocation classification is derived by
 * getters rather than stored. recalculateAmount recomputes the amount through recalculatedAmount,
 * the helper that CheckoutDiscount also uses.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.internal.minorUnits
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.RoundingMode
import com.shopify.pos.kmmshared.models.divide
import com.shopify.pos.kmmshared.models.setScale
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * A discount on one line item: a fixed amount or a percentage off.
 */
@Serializable
sealed class CheckoutLineItemDiscount {
    abstract val title: String
    abstract val value: BigDecimal
    abstract val amount: Money
    abstract val isAutomatic: Boolean

    /** A line item's own discount is of the product class. */
    val discountClass: DiscountAllocation.DiscountClass get() = DiscountAllocation.DiscountClass.PRODUCT
    /**
     * Any case other than Percentage reports FIXED.
     */
    val discountType: DiscountAllocation.DiscountType
        get() = if (this is Percentage) DiscountAllocation.DiscountType.PERCENTAGE else DiscountAllocation.DiscountType.FIXED
    /**
     * Derived only from isAutomatic; none of these three getters is serialized, since none has a
     * backing field.
     */
    val applicationType: DiscountAllocation.ApplicationType
        get() = if (isAutomatic) DiscountAllocation.ApplicationType.AUTOMATIC else DiscountAllocation.ApplicationType.MANUAL

    /**
     * Unlike in CheckoutDiscount, title comes before value here and amount has no default, so
     * positional calls and decoding need all three.
     */
    @Serializable
    @SerialName("FixedAmount")
    data class FixedAmount(
        override val title: String,
        @Contextual override val value: BigDecimal,
        override val amount: Money,
        override val isAutomatic: Boolean = false,
    ) : CheckoutLineItemDiscount()

    @Serializable
    @SerialName("Percentage")
    data class Percentage(
        override val title: String,
        @Contextual override val value: BigDecimal,
        override val amount: Money,
        override val isAutomatic: Boolean = false,
    ) : CheckoutLineItemDiscount()

    /** The same discount with its amount worked out again against the given line total. */
    fun recalculateAmount(
        totalAmount: BigDecimal,
        currency: Currency,
        roundingMode: RoundingMode = RoundingMode.PLAIN,
    ): CheckoutLineItemDiscount {
        /**
         * The amount is computed once and copied into whichever case this is, keeping its title,
         * value and isAutomatic.
         */
        val newAmount = recalculatedAmount(this is Percentage, value, totalAmount, currency, roundingMode)
        return when (this) {
            is FixedAmount -> copy(amount = newAmount)
            is Percentage -> copy(amount = newAmount)
        }
    }
}

private val HUNDRED = BigDecimal(100)

/** A fixed amount never exceeds the total it applies to; a percentage is taken of that total. */
internal fun recalculatedAmount(
    isPercentage: Boolean,
    value: BigDecimal,
    totalAmount: BigDecimal,
    currency: Currency,
    roundingMode: RoundingMode,
): Money {
    // Multiplies, then divides by 100. Example: value 10 on a total of 19.99 gives about 1.999,
    // which setScale then fits to two places for a currency with two minor units.
    val amount = if (isPercentage) {
        totalAmount.multiply(value).divide(HUNDRED, roundingMode = roundingMode)
    } else {
        // Example: a fixed value of 25 on a total of 19.99 gives 19.99.
        totalAmount.min(value)
    }
    // The result takes the currency passed in, not the currency of the discount's previous amount.
    return Money(amount.setScale(currency.minorUnits, roundingMode), currency)
}
