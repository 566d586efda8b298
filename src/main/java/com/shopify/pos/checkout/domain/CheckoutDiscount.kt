/*
 * Represents cart-level discounts as a sealed, serializable family that shares title, value,
 * amount and classification fields. recalculateAmount returns a copy with a new amount, computed
 * by the shared recalculatedAmount helper. The subclasses have no SerialName, so they are tagged
 * by fully qualified class name. isManualOrderDiscount is a getter without a backing field, so it
 * is not serialized.
 */
package com.shopify.pos.checkout.domain

import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.RoundingMode
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

/**
 * A cart-level discount: a discount code, or a fixed amount or percentage off.
 */
@Serializable
sealed class CheckoutDiscount {
    abstract val title: String
    abstract val value: BigDecimal
    abstract val amount: Money
    abstract val isAutomatic: Boolean
    abstract val discountClass: DiscountClass
    /**
     * Serialized under the key discountType, through the SerialName on each override.
     */
    abstract val type: DiscountType
    abstract val applicationType: ApplicationType

    /** A merchant-entered discount on the whole order. */
    val isManualOrderDiscount: Boolean
        get() = applicationType == ApplicationType.MANUAL && discountClass == DiscountClass.ORDER

    /**
     * These enums are encoded by constant name; UNKNOWN is the default class and type of a Code.
     */
    enum class DiscountClass { ORDER, PRODUCT, SHIPPING, UNKNOWN }

    enum class DiscountType { FIXED, PERCENTAGE, FREE_SHIPPING, UNKNOWN }

    enum class ApplicationType { AUTOMATIC, DISCOUNT_CODE, MANUAL, UNKNOWN }

    /**
     * A Code needs only discountCode: its title defaults to the code, its amount to zero USD and
     * its value to zero, and it starts selected with an empty nonApplicableReason.
     */
    @Serializable
    data class Code(
        val discountCode: String,
        override val amount: Money = Money(),
        @Contextual override val value: BigDecimal = BigDecimal.ZERO,
        override val title: String = discountCode,
        @SerialName("discountType") override val type: DiscountType = DiscountType.UNKNOWN,
        override val discountClass: DiscountClass = DiscountClass.UNKNOWN,
        override val applicationType: ApplicationType = ApplicationType.DISCOUNT_CODE,
        val isSelected: Boolean = true,
        val nonApplicableReason: String = "",
        override val isAutomatic: Boolean = false,
    ) : CheckoutDiscount()

    /**
     * applicationType is computed from isAutomatic only when it is not passed, or is absent when
     * decoding. Example: FixedAmount(value = 5, title = "X") is MANUAL with class ORDER, so
     * isManualOrderDiscount is true.
     */
    @Serializable
    data class FixedAmount(
        @Contextual override val value: BigDecimal,
        override val title: String,
        override val isAutomatic: Boolean = false,
        override val amount: Money = Money(),
        override val discountClass: DiscountClass = DiscountClass.ORDER,
        @SerialName("discountType") override val type: DiscountType = DiscountType.FIXED,
        override val applicationType: ApplicationType =
            if (isAutomatic) ApplicationType.AUTOMATIC else ApplicationType.MANUAL,
    ) : CheckoutDiscount()

    /**
     * Takes the same defaults as FixedAmount except that the type is PERCENTAGE. Its value is the
     * percent, so 20 takes 20% of the total in recalculateAmount.
     */
    @Serializable
    data class Percentage(
        @Contextual override val value: BigDecimal,
        override val title: String,
        override val isAutomatic: Boolean = false,
        override val amount: Money = Money(),
        override val discountClass: DiscountClass = DiscountClass.ORDER,
        @SerialName("discountType") override val type: DiscountType = DiscountType.PERCENTAGE,
        override val applicationType: ApplicationType =
            if (isAutomatic) ApplicationType.AUTOMATIC else ApplicationType.MANUAL,
    ) : CheckoutDiscount()

    /**
     * The same discount with its amount worked out again against the checkout total; a code
     * discount's amount comes from the server and is kept.
     */
    fun recalculateAmount(
        totalCheckoutPrice: BigDecimal,
        currency: Currency,
        roundingMode: RoundingMode = RoundingMode.PLAIN,
    ): CheckoutDiscount = when (this) {
        is Code -> this
        is FixedAmount -> copy(amount = recalculatedAmount(false, value, totalCheckoutPrice, currency, roundingMode))
        is Percentage -> copy(amount = recalculatedAmount(true, value, totalCheckoutPrice, currency, roundingMode))
    }
}
