package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically; each subclass's SerialName is its type tag, so renaming one breaks
 * decoding of existing data.
 */
@Serializable
sealed class DataValidationError {
    /**
     * Every subclass must carry a message.
     */
    abstract val message: String

    // Email errors
    @SerialName("DataValidation.InvalidEmail")
    @Serializable
    data class InvalidEmail(override val message: String) : DataValidationError()

    // Location errors
    @SerialName("DataValidation.InvalidLocationId")
    @Serializable
    data class InvalidLocationId(override val message: String) : DataValidationError()

    // Shipping line errors
    @SerialName("DataValidation.InvalidShippingLine")
    @Serializable
    data class InvalidShippingLine(override val message: String) : DataValidationError()

}
