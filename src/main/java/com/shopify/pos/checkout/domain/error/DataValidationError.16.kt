package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName values act as the type discriminator when serialized, so renaming one breaks
 * reading data written under the old name.
 */
@Serializable
sealed class DataValidationError {

    /**
     * Every subtype must supply a message.
     */
    abstract val message: String

    /**
     * Data validation error when staff member does not exist
     */
    @SerialName("DataValidation.StaffMemberNotExist")
    @Serializable
    data class StaffMemberNotExist(override val message: String) : DataValidationError()

    /**
     * Data validation error when the title is too long
     */
    @SerialName("DataValidation.TitleTooLong")
    @Serializable
    data class TitleTooLong(override val message: String) : DataValidationError()

    /**
     * Data validation error when the data validation error is unknown
     */
    @SerialName("DataValidation.Unknown")
    @Serializable
    data class Unknown(override val message: String,
                       val code: String) : DataValidationError()

}
