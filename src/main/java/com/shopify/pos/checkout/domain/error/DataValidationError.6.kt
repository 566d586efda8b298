package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serializable data validation errors, including expired shipping line and rate IDs
// and a disabled gift card code, each carrying a message.
@Serializable
sealed class DataValidationError {
    /**
     * Each subtype overrides this as a constructor property, so it is serialized.
     */
    abstract val message: String

    // Shipping IDs
    @Serializable
    @SerialName("DataValidation.ExpiredShippingLineId")
    data class ExpiredShippingLineId(
        override val message: String
    ) : DataValidationError()

    /**
     * The SerialName is the serialized type discriminator; renaming it stops stored payloads
     * decoding to this subtype.
     */
    @Serializable
    @SerialName("DataValidation.ExpiredShippingRateId")
    data class ExpiredShippingRateId(
        override val message: String
    ) : DataValidationError()

    // Gift card codes
    @Serializable
    @SerialName("DataValidation.GiftCardCodeDisabled")
    data class GiftCardCodeDisabled(
        override val message: String
    ) : DataValidationError()

}
