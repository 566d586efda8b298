package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded polymorphically, so each subclass's SerialName is written as its type discriminator.
 * Renaming one breaks decoding of data already encoded, and every new subclass needs Serializable
 * and a distinct SerialName.
 */
@Serializable
sealed class DataValidationError {

    /**
     * Describes an error where a quantity is lower than the minimum.
     *
     * @param message A human-readable message for why the error occurred.
     */
    @Serializable
    @SerialName("DataValidation.QuantityLessThanMinimum")
    public data class QuantityLessThanMinimum(
        override val message: String,
    ) : DataValidationError()

    /**
     * Describes an error where a receipt is not found.
     *
     * @param message A human-readable message for the error that occurred.
     */
    @Serializable
    @SerialName("DataValidation.ReceiptNotFound")
    public data class ReceiptNotFound(
        override val message: String,
    ) : DataValidationError()

    /**
     * Describes an error where the shipping address country is not supported.
     *
     * @param message A human-readable message for the error that occurred.
     */
    @Serializable
    @SerialName("DataValidation.ShippingAddressCountryIsNotSupported")
    public data class ShippingAddressCountryIsNotSupported(
        override val message: String,
    ) : DataValidationError()
}
