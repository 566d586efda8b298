package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Nested error types for gift card validation failures. The other members of the class
// are declared elsewhere.
@Serializable
sealed class DataValidationError {

    abstract val message: String

    /**
     * Each SerialName is written as the polymorphic type discriminator, so renaming one breaks
     * decoding of errors already serialized under the old name.
     */
    @Serializable
    @SerialName("DataValidation.GiftCardExpired")
    data class GiftCardExpired(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.GiftCardDuplicateCode")
    data class GiftCardDuplicateCode(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.GiftCardCurrencyMismatch")
    data class GiftCardCurrencyMismatch(override val message: String) : DataValidationError()
}
