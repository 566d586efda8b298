package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically: each subclass's SerialName is the type tag, so changing one breaks
 * decoding of previously encoded errors.
 */
@Serializable
sealed class DataValidationError {

    @Serializable
    @SerialName("DataValidation.ShippingAddressMissing")
    data class ShippingAddressMissing(
        override val message: String
    ) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.ShippingAddressInvalidProvince")
    data class ShippingAddressInvalidProvince(
        override val message: String
    ) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.ShippingAddressInvalidZip")
    data class ShippingAddressInvalidZip(
        override val message: String
    ) : DataValidationError()
}
