package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error that occurred during data validation.
 */
@Serializable
public sealed class DataValidationError {
    public abstract val message: String

    /** Email or phone is missing. */
    @Serializable
    @SerialName("DataValidation.MissingEmailOrPhone")
    public data class MissingEmailOrPhone(
        override val message: String,
    ) : DataValidationError()

    /** Location does not exist. */
    @Serializable
    @SerialName("DataValidation.LocationNotExist")
    public data class LocationNotExist(
        override val message: String,
    ) : DataValidationError()

    /** Transactions are missing. */
    @Serializable
    @SerialName("DataValidation.MissingTransactions")
    public data class MissingTransactions(
        override val message: String,
    ) : DataValidationError()
}
