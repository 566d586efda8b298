package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Data validation errors; each subclass is serialized under its @SerialName.
@Serializable
sealed class DataValidationError {

    /**
     * Each subclass declares message as its only constructor property, so it is the one field
     * serialized beside the type name.
     */
    abstract val message: String

    // @SerialName overrides the Kotlin class name ("DiscountExpired") with a
    // dot-separated name used for polymorphic deserialization.
    @Serializable
    @SerialName("DataValidation.DiscountExpired")
    data class DiscountExpired(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountDisabled")
    data class DiscountDisabled(override val message: String) : DataValidationError()

    /**
     * Serial names must stay distinct across subclasses; kotlinx.serialization rejects duplicates
     * when building the sealed serializer.
     */
    @Serializable
    @SerialName("DataValidation.DiscountCustomerAlreadyUsed")
    data class DiscountCustomerAlreadyUsed(override val message: String) : DataValidationError()
}
