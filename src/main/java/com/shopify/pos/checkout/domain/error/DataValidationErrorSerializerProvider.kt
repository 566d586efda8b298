/*
 * Builds the kotlinx.serialization polymorphic serializer for the sealed DataValidationError
 * hierarchy by hand, so a value can be encoded with a discriminator naming its concrete subclass
 * and decoded back to that subclass. The opt-in to the library's internal serialization API and
 * the suppressed visibility errors let the code construct SealedClassSerializer directly. The
 * object is itself a function type returning a KSerializer, so callers invoke it like a lambda,
 * and each call builds a new serializer instance. It registers the subclasses in one array and
 * their serializers in a second array, and the two are matched by position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.shopify.pos.checkout.domain.error

import com.shopify.pos.checkout.domain.error.DataValidationError.*
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Creates the sealed class serializer for [DataValidationError].
 */
internal object DataValidationErrorSerializerProvider : () -> KSerializer<DataValidationError> {
    /**
     * SealedClassSerializer takes the base serial name, the base class, the subclass array and the
     * serializer array, and pairs the two arrays index by index. For example, the first entry
     * AmountLessThanZero uses AmountLessThanZero.serializer(), and the 46th entry, Unknown, uses
     * Unknown.serializer(). Adding a subclass means appending its KClass and its serializer at the
     * same position in both arrays. The library rejects arrays of unequal length. A subclass left
     * out of the arrays cannot be encoded or decoded through this serializer, and a discriminator
     * naming an unregistered subclass fails on decode.
     */
    override fun invoke(): KSerializer<DataValidationError> =
        SealedClassSerializer(
            "com.shopify.pos.checkout.domain.error.DataValidationError",
            DataValidationError::class,
            arrayOf(
                AmountLessThanZero::class,
                AmountsMismatch::class,
                CheckoutAlreadyCompleted::class,
                CheckoutLocked::class,
                DiscountAlreadyApplied::class,
                DiscountCodeApplicationFailed::class,
                DiscountCodeNotFound::class,
                DiscountCodeRequirementsNotMet::class,
                DiscountCustomerAlreadyUsed::class,
                DiscountDisabled::class,
                DiscountExpired::class,
                DiscountHigherValueDiscountApplied::class,
                DiscountUsageLimitReached::class,
                DiscountValueInvalid::class,
                ExpiredShippingLineId::class,
                ExpiredShippingRateId::class,
                GiftCardCodeDisabled::class,
                GiftCardCurrencyMismatch::class,
                GiftCardDuplicateCode::class,
                GiftCardExpired::class,
                GiftCardInvalidCode::class,
                InvalidCustomerId::class,
                InvalidDeviceId::class,
                InvalidEmail::class,
                InvalidLocationId::class,
                InvalidShippingLine::class,
                InvalidShippingLineId::class,
                InvalidShippingRate::class,
                InvalidShippingRateId::class,
                InvalidTip::class,
                InvalidVariantId::class,
                LineItems::class,
                LocationNotExist::class,
                MissingEmailOrPhone::class,
                MissingTransactions::class,
                NotEnoughInStock::class,
                QuantityGreaterThanMaximum::class,
                QuantityLessThanMinimum::class,
                ReceiptNotFound::class,
                ShippingAddressCountryIsNotSupported::class,
                ShippingAddressInvalidProvince::class,
                ShippingAddressInvalidZip::class,
                ShippingAddressMissing::class,
                StaffMemberNotExist::class,
                TitleTooLong::class,
                DataValidationError.Unknown::class
            ),
            arrayOf(
                AmountLessThanZero.serializer(),
                AmountsMismatch.serializer(),
                CheckoutAlreadyCompleted.serializer(),
                CheckoutLocked.serializer(),
                DiscountAlreadyApplied.serializer(),
                DiscountCodeApplicationFailed.serializer(),
                DiscountCodeNotFound.serializer(),
                DiscountCodeRequirementsNotMet.serializer(),
                DiscountCustomerAlreadyUsed.serializer(),
                DiscountDisabled.serializer(),
                DiscountExpired.serializer(),
                DiscountHigherValueDiscountApplied.serializer(),
                DiscountUsageLimitReached.serializer(),
                DiscountValueInvalid.serializer(),
                ExpiredShippingLineId.serializer(),
                ExpiredShippingRateId.serializer(),
                GiftCardCodeDisabled.serializer(),
                GiftCardCurrencyMismatch.serializer(),
                GiftCardDuplicateCode.serializer(),
                GiftCardExpired.serializer(),
                GiftCardInvalidCode.serializer(),
                InvalidCustomerId.serializer(),
                InvalidDeviceId.serializer(),
                InvalidEmail.serializer(),
                InvalidLocationId.serializer(),
                InvalidShippingLine.serializer(),
                InvalidShippingLineId.serializer(),
                InvalidShippingRate.serializer(),
                InvalidShippingRateId.serializer(),
                InvalidTip.serializer(),
                InvalidVariantId.serializer(),
                LineItems.serializer(),
                LocationNotExist.serializer(),
                MissingEmailOrPhone.serializer(),
                MissingTransactions.serializer(),
                NotEnoughInStock.serializer(),
                QuantityGreaterThanMaximum.serializer(),
                QuantityLessThanMinimum.serializer(),
                ReceiptNotFound.serializer(),
                ShippingAddressCountryIsNotSupported.serializer(),
                ShippingAddressInvalidProvince.serializer(),
                ShippingAddressInvalidZip.serializer(),
                ShippingAddressMissing.serializer(),
                StaffMemberNotExist.serializer(),
                TitleTooLong.serializer(),
                DataValidationError.Unknown.serializer()
            )
        )
}
