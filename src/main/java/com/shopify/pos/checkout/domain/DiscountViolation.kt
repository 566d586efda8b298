/*
 * Records a discount that could not be applied: its amount, optional details, and the code and
 * reason for rejection, as a serializable value.
 */
package com.shopify.pos.checkout.domain

import kotlinx.serialization.Serializable

/**
 * Enum fields missing from input default to UNKNOWN; an explicit null stays null.
 */
@Serializable
data class DiscountViolation(
    val amount: String,
    val value: String? = null,
    val title: String? = null,
    val discountClass: DiscountClass? = DiscountClass.UNKNOWN,
    val discountType: DiscountType? = DiscountType.UNKNOWN,
    val applicationType: ApplicationType? = ApplicationType.UNKNOWN,
    val nonApplicableCode: String,
    val nonApplicableReason: String,
) {
    enum class ApplicationType {
        MANUAL,
        DISCOUNT_CODE,
        AUTOMATIC,
        UNKNOWN,
    }

    enum class DiscountClass {
        ORDER,
        PRODUCT,
        SHIPPING,
        UNKNOWN,
    }

    enum class DiscountType {
        FIXED,
        PERCENTAGE,
        UNKNOWN,
    }
}
