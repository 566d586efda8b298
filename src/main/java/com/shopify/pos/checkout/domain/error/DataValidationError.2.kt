package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically, with each subclass's SerialName as the type discriminator, so
 * renaming one breaks decoding of data written under the old name.
 */
@Serializable
sealed class DataValidationError {

    abstract val message: String

    @Serializable
    @SerialName("DataValidation.CheckoutAlreadyCompleted")
    data class CheckoutAlreadyCompleted(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.CheckoutLocked")
    data class CheckoutLocked(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountAlreadyApplied")
    data class DiscountAlreadyApplied(override val message: String) : DataValidationError()

}
