package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is its type tag in serialized form, so renaming one breaks decoding
 * of previously encoded errors.
 */
@Serializable
sealed class DataValidationError {
    abstract val message: String

    @Serializable
    @SerialName(value = "DataValidation.NotEnoughInStock")
    data class NotEnoughInStock(
        val availableQuantity: String,
        override val message: String) : DataValidationError()

    @Serializable
    @SerialName(value = "DataValidation.QuantityGreaterThanMaximum")
    data class QuantityGreaterThanMaximum(
        override val message: String) : DataValidationError()
}
