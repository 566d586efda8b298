/*
 * Turns checkout negotiation errors and payment failure codes into the app's CheckoutError values.
 * parseError is the entry point for a list of errors. The caller's transform turns each item into
 * a NegotiationError, the error's violation target is read, and its code routes it to a category
 * helper that builds a C1Error; the results are then grouped by type into DataValidationError
 * values. Merchandise errors are gathered into one LineItems entry, keyed by the line index parsed
 * from the target. If no code is recognised, only the first error is mapped to a payment or
 * generic CheckoutError, and an empty list gives a fixed unknown error; parsePaymentFailureError
 * separately maps a receipt's payment failure code to a card decline reason.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne

import com.garvatro.ReceiptQuery
import com.garvatro.fragment.NegotiationError
import com.garvatro.type.NegotiationErrorCode
import com.garvatro.type.PaymentErrorCode
import com.shopify.pos.checkout.domain.TransactionError
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.domain.error.LineItemDataValidationError

/**
 * Holds no state besides one constant fallback error, so its functions do not depend on the order
 * in which they are called.
 */
internal object C1ErrorParser {

    /**
     * Returned by parseError only when the input list is empty; its message is fixed rather than
     * taken from any server error.
     */
    private val unknownError = CheckoutError.Unknown("Couldn't parse error from C1")

    /**
     * Finds the path the error points at and passes it, with the error, to the code dispatcher.
     * Returns null when the code belongs to no data validation category; callers use that null to
     * drop the error or to fall back to other mapping.
     */
    private fun handleErrorViolations(negotiationError: NegotiationError): C1Error? {
        // Takes the first non-null target among these violation kinds, in this order;
        // ConfirmChangeViolation supplies its from field instead of a target. An error of none of
        // these kinds gets an empty string, so non-merchandise results carry an empty target and
        // merchandise results an empty line index.
        val target =
            negotiationError.asRemoveTermViolation?.target
                ?: negotiationError.asConfirmChangeViolation?.from
                ?: negotiationError.asUnprocessableTermViolation?.target
                ?: negotiationError.asUnresolvableTermViolation?.target
                ?: negotiationError.asAcceptNewTermViolation?.target
                ?: ""
        return negotiationError.parseAsDataValidationError(target)
    }

    /**
     * Routes a code to the helper for its category. Each helper's when covers every code routed to
     * it, so a recognised code always yields a C1Error with a non-null error. Codes not listed
     * return null here and are left for parseCheckoutError.
     */
    private fun NegotiationError.parseAsDataValidationError(target: String): C1Error? {
        return when (this.code) {
            // Both codes go to the AMOUNT category, although one is a merchandise code and the
            // other a payment code.
            NegotiationErrorCode.MERCHANDISE_EXPECTED_PRICE_MISMATCH,
            NegotiationErrorCode.PAYMENTS_POSITIVE_AMOUNT_EXPECTED,
            -> toAmountDataValidationError(this, target)

            // These codes produce MERCHANDISES-type results whose target is reduced to a cart line
            // index.
            NegotiationErrorCode.MERCHANDISE_PRODUCT_VARIANT_NOT_FOUND,
            NegotiationErrorCode.MERCHANDISE_GIFT_CARD_CODE_INVALID,
            NegotiationErrorCode.MERCHANDISE_GIFT_CARD_CODE_NOT_UNIQUE_IN_TERMS,
            -> toMerchandiseDataValidationError(this, target)

            // Stock errors are also merchandise-type, so they join the per-line list built in
            // parseAsDataValidationErrors.
            NegotiationErrorCode.MERCHANDISE_OUT_OF_STOCK,
            NegotiationErrorCode.MERCHANDISE_NOT_ENOUGH_STOCK_AVAILABLE,
            -> toOutOfStockDataValidationError(this, target)

            NegotiationErrorCode.DISCOUNTS_USAGE_LIMIT_REACHED,
            NegotiationErrorCode.DISCOUNTS_CURRENTLY_INACTIVE,
            NegotiationErrorCode.DISCOUNTS_NOT_FOUND,
            NegotiationErrorCode.DISCOUNTS_DISCOUNT_ALREADY_APPLIED,
            NegotiationErrorCode.DISCOUNTS_CUSTOMER_USAGE_LIMIT_REACHED,
            NegotiationErrorCode.REDUCTION_INVALID_CODE,
            NegotiationErrorCode.REDUCTION_INVALID_DISCOUNT_CODE,
            NegotiationErrorCode.DISCOUNTS_QUANTITY_NOT_IN_RANGE,
            NegotiationErrorCode.DISCOUNTS_CUSTOMER_NOT_ELIGIBLE,
            NegotiationErrorCode.DISCOUNTS_PURCHASE_NOT_IN_RANGE,
            NegotiationErrorCode.DISCOUNTS_DISCOUNT_CODE_APPLICATION_FAILED,
            -> toDiscountDataValidationError(this, target)

            // PAYMENTS_PHONE_NUMBER_REQUIRED is grouped with the buyer identity codes, where it
            // becomes MissingEmailOrPhone.
            NegotiationErrorCode.BUYER_IDENTITY_EMAIL_DOES_NOT_MATCH_EXPECTED_PATTERN,
            NegotiationErrorCode.BUYER_IDENTITY_EMAIL_DOMAIN_IS_INVALID,
            NegotiationErrorCode.BUYER_IDENTITY_EMAIL_REQUIRED,
            NegotiationErrorCode.PAYMENTS_PHONE_NUMBER_REQUIRED,
            NegotiationErrorCode.BUYER_IDENTITY_INVALID_CUSTOMER_PROFILE,
            -> toBuyerIdentityDataValidationError(this, target)

            NegotiationErrorCode.DELIVERY_INVALID_ORIGIN_LOCATION_ID,
            NegotiationErrorCode.DELIVERY_ADDRESS1_REQUIRED,
            NegotiationErrorCode.DELIVERY_INVALID_POSTAL_CODE_FOR_ZONE,
            NegotiationErrorCode.DELIVERY_INVALID_POSTAL_CODE_FOR_COUNTRY,
            NegotiationErrorCode.DELIVERY_POSTAL_CODE_NOT_SUPPORTED,
            NegotiationErrorCode.DELIVERY_ADDRESS2_REQUIRED,
            NegotiationErrorCode.DELIVERY_DELIVERY_LINE_DETAIL_CHANGED,
            -> toDeliveryDataValidationError(this, target)

            // The payment postal code codes end up as ShippingAddressInvalidZip, the same value
            // the delivery postal code codes produce.
            NegotiationErrorCode.PAYMENTS_GIFT_CARD_CURRENCY_MISMATCH,
            NegotiationErrorCode.PAYMENTS_INVALID_POSTAL_CODE_FOR_COUNTRY,
            NegotiationErrorCode.PAYMENTS_INVALID_POSTAL_CODE_FOR_ZONE,
            NegotiationErrorCode.PAYMENTS_POSTAL_CODE_CONTAINS_EMOJIS,
            NegotiationErrorCode.PAYMENTS_GIFT_CARD_DISABLED,
            NegotiationErrorCode.PAYMENTS_GIFT_CARD_EXPIRED,
            NegotiationErrorCode.PAYMENTS_POINT_OF_SALE_DEVICE_NOT_FOUND,
            NegotiationErrorCode.PAYMENTS_POSTAL_CODE_NOT_SUPPORTED,
            NegotiationErrorCode.PAYMENTS_GIFT_CARD_NOT_FOUND,
            -> toPaymentDataValidationError(this, target)

            // Every tip code produces the same InvalidTip error; only the server message tells
            // them apart.
            NegotiationErrorCode.TIP_ONLY_EMPTY_TERMS_ACCEPTED,
            NegotiationErrorCode.TIP_NOT_ACCEPTED_BY_SHOP,
            NegotiationErrorCode.TIP_ONLY_ONE_TIP_LINE_ALLOWED,
            NegotiationErrorCode.TIP_TIPS_NOT_ALLOWED_FOR_B2B,
            NegotiationErrorCode.TIP_AMOUNT_EXCEEDS_MAXIMUM_LIMIT,
            NegotiationErrorCode.TIP_AMOUNT_EXCEEDS_SUBTOTAL_LIMIT,
            NegotiationErrorCode.TIP_POSITIVE_AMOUNT_EXPECTED,
            NegotiationErrorCode.TIP_AMOUNT_EXCEEDS_THOUSAND_LIMIT,
            NegotiationErrorCode.TIP_AMOUT_EXCEEDS_TWICE_SUBTOTAL_LIMIT,
            -> toTipsDataValidationError(this, target)

            NegotiationErrorCode.SALE_ATTRIBUTIONS_STAFF_MEMBER_NOT_EXIST,
            NegotiationErrorCode.SALE_ATTRIBUTIONS_LOCATION_NOT_EXIST,
            -> toSaleAttributionDataValidationError(this, target)

            else -> null
        }
    }

    private fun parseAsDataValidationErrors(errors: List<NegotiationError>): List<DataValidationError> {
        val knownErrors = errors
            .mapNotNull { handleErrorViolations(it) }
            .groupBy { it.type }

        return knownErrors.flatMap {
            when (it.key) {
                // All merchandise errors, whether stock, variant or gift card, collapse into a
                // single LineItems entry so the caller can match each one to its cart line.
                ErrorType.MERCHANDISES -> {
                    listOf(DataValidationError.LineItems(it.value.toLineItemDataValidationError()))
                }

                else -> {
                    // Errors of other types are flattened one by one, and entries whose error is
                    // null are skipped.
                    it.value.mapNotNull { errorWrapper -> errorWrapper.error }
                }
            }
        }
    }

    /**
     * Reads the number inside parentheses at the very end of the message. For example, "Only 3
     * available (3)" gives "3". "Out of stock" and "(3) left" both give "0", because the regex
     * needs the parenthesised digits to close the string.
     */
    private fun parseAvailableQuantity(message: String): String {
        val regex = "^.*\\((\\d+)\\)$".toRegex()
        return regex.find(message)?.groupValues?.get(1) ?: "0"
    }

    /**
     * Maps one error once the list produced no data validation error. A recognised data validation
     * code is still wrapped as DataValidation first. Otherwise, card field codes become
     * TransactionFailed with a decline reason, total changes become TotalPriceUpdated, and
     * anything else becomes Unknown.
     */
    private fun parseCheckoutError(
        error: NegotiationError,
    ): CheckoutError {
        val c1Error = handleErrorViolations(error)?.error
        if (c1Error != null) {
            return CheckoutError.DataValidation(listOf(c1Error))
        }
        return when (error.code) {
            NegotiationErrorCode.PAYMENTS_CREDIT_CARD_BASE_EXPIRED -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(TransactionError.CreditCardDeclined.Reason.EXPIRED),
            )

            NegotiationErrorCode.PAYMENTS_CREDIT_CARD_MONTH_INCLUSION -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(TransactionError.CreditCardDeclined.Reason.INVALID_EXPIRY),
            )

            NegotiationErrorCode.PAYMENTS_CREDIT_CARD_NUMBER_INVALID_FORMAT -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(TransactionError.CreditCardDeclined.Reason.INVALID_NUMBER),
            )

            // A blank verification value and one invalid for the card brand are both reported as
            // INVALID_CVC.
            NegotiationErrorCode.PAYMENTS_CREDIT_CARD_VERIFICATION_VALUE_BLANK,
            NegotiationErrorCode.PAYMENTS_CREDIT_CARD_VERIFICATION_VALUE_INVALID_FOR_CARD_TYPE,
            -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(TransactionError.CreditCardDeclined.Reason.INVALID_CVC),
            )

            NegotiationErrorCode.PAYMENTS_CREDIT_CARD_BRAND_NOT_SUPPORTED -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(TransactionError.CreditCardDeclined.Reason.UNSUPPORTED),
            )

            // Carries the server's message, or an empty string when the server sends none.
            NegotiationErrorCode.MERCHANDISE_EXPECTED_PRICE_MISMATCH,
            NegotiationErrorCode.PAYMENTS_TOTAL_AMOUNT,
            -> CheckoutError.Payment.TotalPriceUpdated(error.localizedMessage ?: "")

            else -> {
                // Falls back to the code's raw value, so the error still carries some text when
                // the server sends no localized message.
                CheckoutError.Unknown(
                    error.localizedMessage ?: error.code.rawValue,
                )
            }
        }
    }

    /**
     * Extracts the line index from a merchandise line path. For example,
     * "$.merchandise.merchandiseLines[2]" gives "2". A path with anything after the bracket, such
     * as "...[2].quantity", or an empty target gives null.
     */
    private fun parseMerchandiseLineTarget(target: String): String? {
        val regex = "^\\$.merchandise.merchandiseLines\\[(\\d+)]$".toRegex()
        return regex.find(target)?.groupValues?.get(1)
    }

    /**
     * The null branch is never taken for the two codes parseAsDataValidationError routes here; it
     * covers calls made with any other code.
     */
    private fun toAmountDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.AMOUNT,
            error = when (negotiationError.code) {
                NegotiationErrorCode.MERCHANDISE_EXPECTED_PRICE_MISMATCH ->
                    DataValidationError.AmountsMismatch(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.PAYMENTS_POSITIVE_AMOUNT_EXPECTED ->
                    DataValidationError.AmountLessThanZero(negotiationError.localizedMessage ?: "")
                else -> null
            },
            target = target,
        )
    }

    private fun toBuyerIdentityDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.BUYER_IDENTITY,
            error = when (negotiationError.code) {
                NegotiationErrorCode.BUYER_IDENTITY_EMAIL_DOES_NOT_MATCH_EXPECTED_PATTERN,
                NegotiationErrorCode.BUYER_IDENTITY_EMAIL_DOMAIN_IS_INVALID,
                -> DataValidationError.InvalidEmail(negotiationError.localizedMessage ?: "")
                // A missing email and a missing phone number both become MissingEmailOrPhone.
                NegotiationErrorCode.BUYER_IDENTITY_EMAIL_REQUIRED,
                NegotiationErrorCode.PAYMENTS_PHONE_NUMBER_REQUIRED,
                -> DataValidationError.MissingEmailOrPhone(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.BUYER_IDENTITY_INVALID_CUSTOMER_PROFILE -> DataValidationError.InvalidCustomerId(
                    negotiationError.localizedMessage ?: "",
                )
                else -> null
            },
            target = target,
        )
    }

    private fun toDeliveryDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.DELIVERY,
            error = when (negotiationError.code) {
                NegotiationErrorCode.DELIVERY_INVALID_ORIGIN_LOCATION_ID ->
                    DataValidationError.InvalidLocationId(negotiationError.localizedMessage ?: "")
                // A missing first or second address line both report ShippingAddressMissing.
                NegotiationErrorCode.DELIVERY_ADDRESS1_REQUIRED,
                NegotiationErrorCode.DELIVERY_ADDRESS2_REQUIRED,
                -> DataValidationError.ShippingAddressMissing(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.DELIVERY_INVALID_POSTAL_CODE_FOR_ZONE,
                NegotiationErrorCode.DELIVERY_INVALID_POSTAL_CODE_FOR_COUNTRY,
                NegotiationErrorCode.DELIVERY_POSTAL_CODE_NOT_SUPPORTED,
                -> DataValidationError.ShippingAddressInvalidZip(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.DELIVERY_DELIVERY_LINE_DETAIL_CHANGED ->
                    DataValidationError.InvalidShippingLine(negotiationError.localizedMessage ?: "")
                else -> null
            },
            target = target,
        )
    }

    private fun toDiscountDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.DISCOUNTS,
            error = when (negotiationError.code) {
                NegotiationErrorCode.DISCOUNTS_USAGE_LIMIT_REACHED ->
                    DataValidationError.DiscountUsageLimitReached(negotiationError.localizedMessage ?: "")
                // Inactive, unknown and invalid codes are all shown as DiscountCodeNotFound.
                NegotiationErrorCode.DISCOUNTS_CURRENTLY_INACTIVE,
                NegotiationErrorCode.DISCOUNTS_NOT_FOUND,
                NegotiationErrorCode.REDUCTION_INVALID_CODE,
                NegotiationErrorCode.REDUCTION_INVALID_DISCOUNT_CODE,
                -> DataValidationError.DiscountCodeNotFound(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.DISCOUNTS_DISCOUNT_ALREADY_APPLIED ->
                    DataValidationError.DiscountAlreadyApplied(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.DISCOUNTS_CUSTOMER_USAGE_LIMIT_REACHED ->
                    DataValidationError.DiscountCustomerAlreadyUsed(negotiationError.localizedMessage ?: "")
                // Quantity, customer eligibility and purchase range failures share
                // DiscountCodeRequirementsNotMet.
                NegotiationErrorCode.DISCOUNTS_QUANTITY_NOT_IN_RANGE,
                NegotiationErrorCode.DISCOUNTS_CUSTOMER_NOT_ELIGIBLE,
                NegotiationErrorCode.DISCOUNTS_PURCHASE_NOT_IN_RANGE,
                -> DataValidationError.DiscountCodeRequirementsNotMet(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.DISCOUNTS_DISCOUNT_CODE_APPLICATION_FAILED ->
                    DataValidationError.DiscountCodeApplicationFailed(negotiationError.localizedMessage ?: "")
                else -> null
            },
            target = target,
        )
    }

    /**
     * Builds one LineItemDataValidationError for each merchandise C1Error, using its target as the
     * line index. That target is the index string from parseMerchandiseLineTarget, or empty when
     * the path did not match.
     */
    private fun List<C1Error>.toLineItemDataValidationError(): List<LineItemDataValidationError> {
        return this.mapNotNull {
            // The return@mapNotNull skips an entry with a null error before the constructor runs,
            // so no line item is built without an error.
            LineItemDataValidationError(
                lineItemIndex = it.target,
                error = it.error ?: return@mapNotNull null,
            )
        }
    }

    /**
     * Unlike the non-merchandise helpers, this one stores the parsed line index as the target
     * instead of the raw path, so toLineItemDataValidationError can use it directly.
     */
    private fun toMerchandiseDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        // A path that does not match leaves the index empty rather than dropping the error.
        val targetLine = parseMerchandiseLineTarget(target) ?: ""
        return C1Error(
            type = ErrorType.MERCHANDISES,
            error = when (negotiationError.code) {
                NegotiationErrorCode.MERCHANDISE_PRODUCT_VARIANT_NOT_FOUND ->
                    DataValidationError.InvalidVariantId(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.MERCHANDISE_GIFT_CARD_CODE_INVALID ->
                    DataValidationError.GiftCardInvalidCode(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.MERCHANDISE_GIFT_CARD_CODE_NOT_UNIQUE_IN_TERMS ->
                    DataValidationError.GiftCardDuplicateCode(negotiationError.localizedMessage ?: "")
                else -> null
            },
            target = targetLine,
        )
    }

    /**
     * Builds NotEnoughInStock for both stock codes without looking at the code. The available
     * quantity comes from the message, so a message with no trailing "(n)" reports "0".
     */
    private fun toOutOfStockDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        val targetLine = parseMerchandiseLineTarget(target) ?: ""
        return C1Error(
            type = ErrorType.MERCHANDISES,
            error = DataValidationError.NotEnoughInStock(
                availableQuantity = parseAvailableQuantity(negotiationError.localizedMessage ?: ""),
                message = negotiationError.localizedMessage ?: "",
            ),
            target = targetLine,
        )
    }

    private fun toPaymentDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.PAYMENTS,
            error = when (negotiationError.code) {
                NegotiationErrorCode.PAYMENTS_GIFT_CARD_CURRENCY_MISMATCH ->
                    DataValidationError.GiftCardCurrencyMismatch(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.PAYMENTS_INVALID_POSTAL_CODE_FOR_COUNTRY,
                NegotiationErrorCode.PAYMENTS_INVALID_POSTAL_CODE_FOR_ZONE,
                NegotiationErrorCode.PAYMENTS_POSTAL_CODE_CONTAINS_EMOJIS,
                NegotiationErrorCode.PAYMENTS_POSTAL_CODE_NOT_SUPPORTED,
                -> DataValidationError.ShippingAddressInvalidZip(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.PAYMENTS_GIFT_CARD_DISABLED ->
                    DataValidationError.GiftCardCodeDisabled(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.PAYMENTS_GIFT_CARD_EXPIRED ->
                    DataValidationError.GiftCardExpired(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.PAYMENTS_POINT_OF_SALE_DEVICE_NOT_FOUND ->
                    DataValidationError.InvalidDeviceId(negotiationError.localizedMessage ?: "")
                // A payment gift card that is not found is reported with GiftCardInvalidCode, the
                // same value as the merchandise invalid gift card code.
                NegotiationErrorCode.PAYMENTS_GIFT_CARD_NOT_FOUND ->
                    DataValidationError.GiftCardInvalidCode(negotiationError.localizedMessage ?: "")
                else -> null
            },
            target = target,
        )
    }

    private fun toSaleAttributionDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.SALE_ATTRIBUTION,
            error = when (negotiationError.code) {
                NegotiationErrorCode.SALE_ATTRIBUTIONS_STAFF_MEMBER_NOT_EXIST ->
                    DataValidationError.StaffMemberNotExist(negotiationError.localizedMessage ?: "")
                NegotiationErrorCode.SALE_ATTRIBUTIONS_LOCATION_NOT_EXIST ->
                    DataValidationError.LocationNotExist(negotiationError.localizedMessage ?: "")
                else -> null
            },
            target = target,
        )
    }

    /**
     * Ignores the code: every tip error becomes InvalidTip carrying the server message.
     */
    private fun toTipsDataValidationError(
        negotiationError: NegotiationError,
        target: String,
    ): C1Error {
        return C1Error(
            type = ErrorType.TIPS,
            error = DataValidationError.InvalidTip(
                message = negotiationError.localizedMessage ?: "",
            ),
            target = target,
        )
    }

    /**
     * Only silences the static complexity check for this long when; it has no effect at runtime.
     */
    @Suppress("CyclomaticComplexMethod")
    fun ReceiptQuery.AsPaymentFailed.parsePaymentFailureError(): CheckoutError {
        // Every branch returns TransactionFailed with a CreditCardDeclined reason, so callers
        // always get a payment failure. Codes not listed, including any code the client does not
        // know, become GENERIC_DECLINE.
        return when (code) {
            PaymentErrorCode.INCORRECT_NUMBER,
            PaymentErrorCode.INVALID_NUMBER,
            -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.INVALID_NUMBER),
            )

            PaymentErrorCode.INVALID_EXPIRY_DATE -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.INVALID_EXPIRY),
            )

            PaymentErrorCode.INCORRECT_CVC,
            PaymentErrorCode.INVALID_CVC,
            -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.INVALID_CVC),
            )

            PaymentErrorCode.EXPIRED_CARD -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.EXPIRED),
            )

            PaymentErrorCode.INCORRECT_ZIP -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.INVALID_ZIP),
            )

            PaymentErrorCode.INCORRECT_PIN -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.INVALID_PIN),
            )

            PaymentErrorCode.CARD_DECLINED -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.CARD_DECLINED),
            )

            PaymentErrorCode.CALL_ISSUER -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.CALL_ISSUER),
            )

            PaymentErrorCode.PICK_UP_CARD -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.PICKUP_CARD),
            )

            PaymentErrorCode.TEST_MODE_LIVE_CARD -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.TEST_CARD),
            )

            PaymentErrorCode.UNSUPPORTED_FEATURE -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.UNSUPPORTED),
            )

            PaymentErrorCode.UNPROCESSABLE_TRANSACTION -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.TRANSACTION_NOT_ALLOWED),
            )

            PaymentErrorCode.GATEWAY_NOT_ENABLED_ERROR -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.SERVICE_NOT_ALLOWED),
            )

            PaymentErrorCode.INSUFFICIENT_FUNDS -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.INSUFFICIENT_FUNDS),
            )

            // Both codes share TRANSACTION_NOT_ALLOWED with UNPROCESSABLE_TRANSACTION.
            PaymentErrorCode.INVALID_BILLING_AGREEMENT_OR_TRANSACTION,
            PaymentErrorCode.AMOUNT_TOO_SMALL,
            -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.TRANSACTION_NOT_ALLOWED),
            )

            // An invoice that is already paid is reported as DUPLICATE_TRANSACTION.
            PaymentErrorCode.INVOICE_ALREADY_PAID -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.DUPLICATE_TRANSACTION),
            )

            PaymentErrorCode.INVALID_CURRENCY -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.UNSUPPORTED_CURRENCY),
            )

            else -> CheckoutError.Payment.TransactionFailed(
                transactionError = TransactionError.CreditCardDeclined(reason = TransactionError.CreditCardDeclined.Reason.GENERIC_DECLINE),
            )
        }
    }

    /**
     * Generic over the item type, so callers can pass any error wrapper together with a transform
     * that yields its NegotiationError.
     */
    fun <T> parseError(
        errorItems: List<T>,
        transform: T.() -> NegotiationError,
    ): CheckoutError {
        val convertedErrors = errorItems.map(transform)
        // Data validation errors take priority: if any error is recognised, the whole list is
        // reported that way, and the unrecognised errors are not mapped at all.
        val dataValidationErrors = parseAsDataValidationErrors(convertedErrors)
        return when {
            dataValidationErrors.isNotEmpty() -> CheckoutError.DataValidation(dataValidationErrors)
            // True whenever the list is non-empty. With nothing recognised, only the first error
            // decides the result and later ones are ignored; for example, [card expired, total
            // changed] yields TransactionFailed with EXPIRED.
            convertedErrors.firstOrNull() != null -> parseCheckoutError(
                convertedErrors.first(),
            )
            else -> unknownError
        }
    }
}
