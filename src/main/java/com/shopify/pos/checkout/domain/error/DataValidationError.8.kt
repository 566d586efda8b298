package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Validation failures for gift card codes and customer or device IDs.
@Serializable
public sealed class DataValidationError {

    public abstract val message: String

    /**
     * Each SerialName is written out as the type discriminator, so renaming one stops previously
     * serialized errors of that kind from decoding.
     */
    @Serializable
    @SerialName("DataValidation.GiftCardInvalidCode")
    public data class GiftCardInvalidCode(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.InvalidCustomerId")
    public data class InvalidCustomerId(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.InvalidDeviceId")
    public data class InvalidDeviceId(override val message: String) : DataValidationError()
}
