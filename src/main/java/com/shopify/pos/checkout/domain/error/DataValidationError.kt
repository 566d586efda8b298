/*
 * Defines the closed set of data-validation failures a checkout can report, each a serializable
 * data class nested in one sealed base. Every subtype exposes a message, and most take it as their
 * only constructor value. Three subtypes carry more: LineItems wraps a list of per-line errors,
 * NotEnoughInStock adds an available quantity, and Unknown adds a code. Each @SerialName string is
 * the discriminator that identifies the subtype when a value is encoded or decoded through the
 * base type, so changing one of these strings changes the wire format.
 */
package com.shopify.pos.checkout.domain.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class DataValidationError {
    /**
     * Every subclass must override this, and because the base is sealed, adding a subclass makes
     * existing exhaustive when expressions over DataValidationError fail to compile until they
     * handle the new case.
     */
    abstract val message: String

    /**
     * Because these are data classes, two errors of the same subtype with equal messages compare
     * equal and hash alike.
     */
    @Serializable
    @SerialName("DataValidation.AmountLessThanZero")
    data class AmountLessThanZero(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.AmountsMismatch")
    data class AmountsMismatch(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.CheckoutAlreadyCompleted")
    data class CheckoutAlreadyCompleted(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.CheckoutLocked")
    data class CheckoutLocked(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountAlreadyApplied")
    data class DiscountAlreadyApplied(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountCodeApplicationFailed")
    data class DiscountCodeApplicationFailed(
        override val message: String
    ) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountCodeNotFound")
    data class DiscountCodeNotFound(
        override val message: String,
    ) : DataValidationError()

    /**
     * The serial name drops "Code" and reads "DiscountRequirementsNotMet" while the class is
     * DiscountCodeRequirementsNotMet, so serialized payloads must use the shorter name.
     */
    @Serializable
    @SerialName("DataValidation.DiscountRequirementsNotMet")
    data class DiscountCodeRequirementsNotMet(
        override val message: String,
    ) : DataValidationError()

    // @SerialName overrides the Kotlin class name ("DiscountExpired") with a
    // dot-separated name used for polymorphic deserialization.
    @Serializable
    @SerialName("DataValidation.DiscountExpired")
    data class DiscountExpired(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountDisabled")
    data class DiscountDisabled(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountCustomerAlreadyUsed")
    data class DiscountCustomerAlreadyUsed(override val message: String) : DataValidationError()

    /**
     * The explicit public modifier matches Kotlin's default visibility, so these classes are no
     * more visible than their neighbours without it.
     */
    @Serializable
    @SerialName("DataValidation.DiscountValueInvalid")
    public data class DiscountValueInvalid(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.DiscountUsageLimitReached")
    public data class DiscountUsageLimitReached(override val message: String) : DataValidationError()

    /**
     * The constructor is split across two lines, but it has the same single message parameter as
     * the other discount errors.
     */
    @Serializable
    @SerialName("DataValidation.DiscountHigherValueDiscountApplied")
    public data class DiscountHigherValueDiscountApplied(override val message: String) :
        DataValidationError()

    // Shipping IDs
    @Serializable
    @SerialName("DataValidation.ExpiredShippingLineId")
    data class ExpiredShippingLineId(
        override val message: String
    ) : DataValidationError()

    /**
     * This is a separate subtype from InvalidShippingRateId further down, so code that handles one
     * must handle the other on its own.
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

    @Serializable
    @SerialName("DataValidation.GiftCardExpired")
    data class GiftCardExpired(override val message: String) : DataValidationError()

    /**
     * Its discriminator is distinct from GiftCardInvalidCode, so a duplicate code and an invalid
     * code decode to different classes.
     */
    @Serializable
    @SerialName("DataValidation.GiftCardDuplicateCode")
    data class GiftCardDuplicateCode(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.GiftCardCurrencyMismatch")
    data class GiftCardCurrencyMismatch(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.GiftCardInvalidCode")
    public data class GiftCardInvalidCode(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.InvalidCustomerId")
    public data class InvalidCustomerId(override val message: String) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.InvalidDeviceId")
    public data class InvalidDeviceId(override val message: String) : DataValidationError()

    // Email errors
    @SerialName("DataValidation.InvalidEmail")
    @Serializable
    data class InvalidEmail(override val message: String) : DataValidationError()

    // Location errors
    @SerialName("DataValidation.InvalidLocationId")
    @Serializable
    data class InvalidLocationId(override val message: String) : DataValidationError()

    // Shipping line errors
    @SerialName("DataValidation.InvalidShippingLine")
    @Serializable
    data class InvalidShippingLine(override val message: String) : DataValidationError()

    /**
     * An invalid shipping line ID and an expired one (ExpiredShippingLineId) are separate subtypes
     * with separate discriminators.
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

    /**
     * Named CartInvariant rather than in the Invalid* pattern, its discriminator is likewise
     * "DataValidation.CartInvariant".
     */
    @SerialName("DataValidation.CartInvariant")
    @Serializable
    data class CartInvariant(
        override val message: String,
    ) : DataValidationError()

    @SerialName("DataValidation.InvalidTip")
    @Serializable
    data class InvalidTip(
        override val message: String,
    ) : DataValidationError()

    @SerialName("DataValidation.InvalidVariantId")
    @Serializable
    data class InvalidVariantId(
        override val message: String,
    ) : DataValidationError()

    /**
     * The only subtype that nests other errors. Callers needing per-line detail read the errors
     * list rather than message, and the element type needs its own serializer for this class to
     * encode.
     */
    @SerialName("DataValidation.LineItems")
    @Serializable
    data class LineItems(
        val errors: List<LineItemDataValidationError>,
    ) : DataValidationError() {
        // Declared in the class body rather than the constructor, so the data class equals,
        // hashCode, toString and copy consider only errors, and two LineItems with the same list
        // are equal whatever this holds.
        override val message: String = ""
    }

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

    /**
     * availableQuantity is a String, not a number, so callers that do arithmetic must parse it. It
     * is serialized under its property name next to message.
     */
    @Serializable
    @SerialName(value = "DataValidation.NotEnoughInStock")
    data class NotEnoughInStock(
        val availableQuantity: String,
        override val message: String) : DataValidationError()

    @Serializable
    @SerialName(value = "DataValidation.QuantityGreaterThanMaximum")
    data class QuantityGreaterThanMaximum(
        override val message: String) : DataValidationError()

    /**
     * Describes an error where a quantity is lower than the minimum.
     *
     * @param message A human-readable message for why the error occurred.
     */
    @Serializable
    @SerialName("DataValidation.QuantityLessThanMinimum")
    public data class QuantityLessThanMinimum(
        override val message: String,
    ) : DataValidationError()

    /**
     * Describes an error where a receipt is not found.
     *
     * @param message A human-readable message for the error that occurred.
     */
    @Serializable
    @SerialName("DataValidation.ReceiptNotFound")
    public data class ReceiptNotFound(
        override val message: String,
    ) : DataValidationError()

    /**
     * Describes an error where the shipping address country is not supported.
     *
     * @param message A human-readable message for the error that occurred.
     */
    @Serializable
    @SerialName("DataValidation.ShippingAddressCountryIsNotSupported")
    public data class ShippingAddressCountryIsNotSupported(
        override val message: String,
    ) : DataValidationError()

    /**
     * A missing address, an invalid province and an invalid zip are three distinct subtypes,
     * letting callers tell which part of the shipping address failed.
     */
    @Serializable
    @SerialName("DataValidation.ShippingAddressMissing")
    data class ShippingAddressMissing(
        override val message: String
    ) : DataValidationError()

    @Serializable
    @SerialName("DataValidation.ShippingAddressInvalidProvince")
    data class ShippingAddressInvalidProvince(
        override val message: String
    ) : DataValidationError()

    /**
     * Like the other address errors, this carries only a message and does not say which field
     * value was rejected.
     */
    @Serializable
    @SerialName("DataValidation.ShippingAddressInvalidZip")
    data class ShippingAddressInvalidZip(
        override val message: String
    ) : DataValidationError()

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
