package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses are distinguished in serialized data by their SerialName values.
 */
@Serializable
sealed class DataValidationError {
    abstract val message: String

    @Serializable
    @SerialName("DataValidation.DiscountCodeApplicationFailed")
    data class DiscountCodeApplicationFailed(
        override val message: String
    ) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountCodeNotFound")
    data class DiscountCodeNotFound(
        override val message: String,
    ) : DataValidationError()

    /**
     * The serial name omits "Code", unlike the class name. Decoding matches this string, so
     * renaming it breaks existing payloads.
     */
    @Serializable
    @SerialName("DataValidation.DiscountRequirementsNotMet")
    data class DiscountCodeRequirementsNotMet(
        override val message: String,
    ) : DataValidationError()
}
