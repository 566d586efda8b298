package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class DataValidationError {
    /**
     * Every subclass must carry its own message so the serialized field stays present for every
     * subtype.
     */
    public abstract val message: String

    /**
     * The SerialName is the polymorphic type tag on the wire, so renaming it breaks decoding of
     * existing payloads.
     */
    @SerialName("DataValidation.InvalidShippingLineId")
    @Serializable
    public data class InvalidShippingLineId(override val message: String) : DataValidationError()

    @SerialName("DataValidation.InvalidShippingRate")
    @Serializable
    public data class InvalidShippingRate(override val message: String) : DataValidationError()

    @SerialName("DataValidation.InvalidShippingRateId")
    @Serializable
    public data class InvalidShippingRateId(override val message: String) : DataValidationError()

}
