package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Discount validation failures, each carrying a message.
@Serializable
public sealed class DataValidationError {

    /**
     * Subtypes set this in their constructors, so it is encoded.
     */
    public abstract val message: String

    /**
     * SerialName strings tag each subtype in encoded data; renaming one breaks decoding of values
     * already encoded.
     */
    @Serializable
    @SerialName("DataValidation.DiscountValueInvalid")
    public data class DiscountValueInvalid(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountUsageLimitReached")
    public data class DiscountUsageLimitReached(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountHigherValueDiscountApplied")
    public data class DiscountHigherValueDiscountApplied(override val message: String) :
        DataValidationError()
}
