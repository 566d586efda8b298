package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class DataValidationError {
    abstract val message: String

    /**
     * The SerialName strings, not the class names, are the serialized type tags, so keep them
     * stable.
     */
    @Serializable
    @SerialName("DataValidation.AmountLessThanZero")
    data class AmountLessThanZero(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.AmountsMismatch")
    data class AmountsMismatch(override val message: String) : DataValidationError()

}
