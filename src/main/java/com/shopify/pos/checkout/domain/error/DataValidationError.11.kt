package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class DataValidationError {
    abstract val message: String

    /**
     * Each SerialName value is the serialized type tag, so renaming one breaks decoding of errors
     * encoded under the old tag.
     */
    @SerialName("DataValidation.CartInvariant")
    @Serializable
    data class CartInvariant(
        override val message: String,
    ) : DataValidationError()

    @SerialName("DataValidation.InvalidTip")
    @Serializable
    data class InvalidTip(
        override val message: String,
    ) : DataValidationError()

    @SerialName("DataValidation.InvalidVariantId")
    @Serializable
    data class InvalidVariantId(
        override val message: String,
    ) : DataValidationError()

    @SerialName("DataValidation.LineItems")
    @Serializable
    data class LineItems(
        val errors: List<LineItemDataValidationError>,
    ) : DataValidationError() {
        /**
         * Always empty; the per-line details are carried in errors instead.
         */
        override val message: String = ""
    }
}
