/*
 * Turns a failed checkout API response into a CheckoutError. parseError first maps specific status
 * codes and server-error codes to fixed network errors. For client-error codes it decodes the
 * error body and walks its top-level keys with dataValidationErrors, sending each key to a
 * dedicated parser for that field. Those parsers all end in validationErrors, which reads code,
 * message and options from each error object and maps the code to a DataValidationError. Parsing
 * failures and empty results fall back to CheckoutError.Network.Unknown, which carries the raw
 * status and body.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.domain.error.LineItemDataValidationError
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.HttpCodes
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Stateless singleton; its only state is the shared Json configuration below, so calls may be made
 * in any order.
 */
internal object ErrorParser {

    /**
     * Decoder for error bodies. ignoreUnknownKeys lets extra fields in the body pass without
     * failing. isLenient relaxes JSON syntax rules so less strictly formed bodies can still
     * decode.
     */
    val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
        useAlternativeNames = false
        allowSpecialFloatingPointValues = true
    }

    /**
     * Exact codes are matched before the server-error set, so 401, 402, 404 and 423 always keep
     * their specific error. Any other code outside the server-error set, for example 422, returns
     * null so the caller can try body parsing.
     */
    fun getExceptionFromStatusCode(statusCode: Int): CheckoutError.Network? = when (statusCode) {
        401 -> CheckoutError.Network.Unauthorized
        402 -> CheckoutError.Network.PaymentRequired
        404 -> CheckoutError.Network.NotFound
        423 -> CheckoutError.Network.ShopLocked
        in HttpCodes.INSTANCE.getHTTP_SERVER_ERRORS() -> CheckoutError.Network.InternalServerError
        else -> null
    }

    /**
     * Never throws. Every path ends in either a mapped network error, a DataValidation error or
     * Unknown(statusCode, errorBody).
     */
    fun <T> parseError(response: ApiResponse<T>): CheckoutError {
        val statusCode = response.statusCode
        val errorBody = response.errorBody.value
        // Decoding can throw, for example on malformed JSON or when a field parser calls
        // jsonObject on an array or primitive. runCatching turns any such failure into the Unknown
        // fallback at the end.
        return runCatching {
            getExceptionFromStatusCode(statusCode) ?: run {
                // Only client-error codes have their body parsed. For example, a 422 whose errors
                // hold email: [{code: "invalid", message: "is invalid"}] becomes
                // DataValidation([InvalidEmail("is invalid")], 422).
                if (statusCode in HttpCodes.INSTANCE.getHTTP_CLIENT_ERRORS()) {
                    // An empty list, such as from a blank body, is not treated as validation data
                    // and falls through to Unknown with the raw body.
                    dataValidationErrors(errorBody)
                        .takeIf { it.isNotEmpty() }
                        ?.let { CheckoutError.DataValidation(it, statusCode) }
                        ?: CheckoutError.Network.Unknown(statusCode, errorBody)
                } else {
                    // Codes in neither the mapped set nor the client-error set, for example a
                    // redirect code, are returned unparsed.
                    CheckoutError.Network.Unknown(statusCode, errorBody)
                }
            }
        }
            .getOrElse { CheckoutError.Network.Unknown(statusCode, errorBody) }
    }

    /**
     * A blank body returns an empty list without decoding, so the caller falls back to Unknown. A
     * non-blank body that fails to decode throws into parseError's runCatching.
     */
    private fun dataValidationErrors(errorBody: String): List<DataValidationError> {
        return if (errorBody.isNotBlank()) {
            // The decoded errors field is a JsonObject whose keys name the failing field.
            json.decodeFromString(CheckoutErrors.serializer(), errorBody)
                .errors
                .dataValidationErrors()
        } else {
            emptyList()
        }
    }

    /**
     * Each top-level entry yields its own list. The fold joins those lists in key order, and
     * distinct then drops entries that compare equal, so an error reported under two keys appears
     * once.
     */
    private fun JsonObject.dataValidationErrors() = map { it.dataValidationError() }
        .fold(emptyList<DataValidationError>()) { acc, list ->
            acc.toMutableList().apply {
                // The accumulator is copied on every step, so earlier lists are never mutated.
                addAll(list)
            }
        }
        .distinct()

    /**
     * Chooses a field parser from the top-level key. An unrecognized key becomes a single Unknown
     * holding the raw JSON text of the value and the key.
     */
    private fun Map.Entry<String, JsonElement>.dataValidationError(): List<DataValidationError> {
        val (key, value) = this
        return when (key) {
            "amount" -> value.amountValidationErrors()
            "base" -> value.baseValidationErrors()
            "checkout" -> value.checkoutValidationErrors()
            "device_id" -> value.deviceIdValidationErrors()
            "email" -> value.emailValidationErrors()
            "shipping_address" -> value.shippingAddressValidationErrors()
            "shipping_line" -> value.shippingLineValidationErrors()
            "shipping_rate" -> value.shippingRateValidationErrors()
            "line_items" -> listOf(DataValidationError.LineItems(value.lineItemsValidationErrors()))
            "applied_discount" -> value.appliedDiscountValidationErrors()
            "discount_code" -> value.discountCodeValidationErrors()
            else -> listOf(DataValidationError.Unknown(value.toString(), key))
        }
    }

    /**
     * For example, code "greater_than" under amount maps to AmountLessThanZero.
     */
    private fun JsonElement.amountValidationErrors() = validationErrors { code, msg, _ ->
        when (code) {
            "amounts_mismatch" -> DataValidationError.AmountsMismatch(msg)
            "greater_than" -> DataValidationError.AmountLessThanZero(msg)
            else -> DataValidationError.Unknown(msg, code)
        }
    }

    /**
     * Handles both shapes: an object keyed by "code" and "value", or a bare array of code errors.
     */
    private fun JsonElement.appliedDiscountValidationErrors() = buildList {
        // Errors come either keyed by field in an object or as a plain array of code errors
        try {
            // On a JsonArray, the jsonObject accessor throws IllegalArgumentException before any
            // entry is read, which sends control to the array branch.
            jsonObject.forEach { (appliedDiscountKey, appliedDiscountValue) ->
                val errors: List<DataValidationError> =
                    when (appliedDiscountKey) {
                        "code" ->
                            appliedDiscountValue.appliedDiscountCodeValidationErrors()
                        "value" ->
                            appliedDiscountValue.validationErrors { code, msg, _ ->
                                when (code) {
                                    "greater_than_or_equal_to",
                                    "less_than_or_equal_to",
                                    -> DataValidationError.DiscountValueInvalid(msg)
                                    else -> DataValidationError.Unknown(msg, code)
                                }
                            }
                        else -> listOf(DataValidationError.Unknown(appliedDiscountValue.toString(), appliedDiscountKey))
                    }
                // Errors from each key are appended in the object's key order.
                addAll(errors)
            }
        } catch (e: IllegalArgumentException) {
            // The throw can also come from a nested parser partway through the loop. Clearing
            // first keeps entries from the object branch from mixing with the array results.
            clear()
            // If the element is neither an object nor an array, this throws too and the exception
            // reaches parseError's fallback.
            jsonArray.forEach { appliedDiscountValue ->
                addAll(appliedDiscountValue.appliedDiscountCodeValidationErrors())
            }
        }
    }

    /**
     * Shared by the "code" key of applied_discount and by its array form; any code not listed
     * becomes Unknown.
     */
    private fun JsonElement.appliedDiscountCodeValidationErrors() = validationErrors { code, msg, _ ->
        when (code) {
            "discount_disabled" -> DataValidationError.DiscountDisabled(msg)
            "discount_limit_reached" -> DataValidationError.DiscountUsageLimitReached(msg)
            "discount_already_applied" -> DataValidationError.DiscountAlreadyApplied(msg)
            "discount_expired" -> DataValidationError.DiscountExpired(msg)
            "customer_already_used_once_per_customer_discount_notice" ->
                DataValidationError.DiscountCustomerAlreadyUsed(msg)
            "higher_value_discount_applied" ->
                DataValidationError.DiscountHigherValueDiscountApplied(msg)
            else -> DataValidationError.Unknown(msg, code)
        }
    }

    /**
     * Parses checkout-wide errors under "base", such as locked checkouts and gift card problems.
     */
    private fun JsonElement.baseValidationErrors() = validationErrors { code, msg, _ ->
        when (code) {
            "locked" -> DataValidationError.CheckoutLocked(msg)
            "missing_transactions" -> DataValidationError.MissingTransactions(msg)
            "already_completed" -> DataValidationError.CheckoutAlreadyCompleted(msg)
            "gift_card_expired" -> DataValidationError.GiftCardExpired(msg)
            "gift_card_code_invalid" -> DataValidationError.GiftCardInvalidCode(msg)
            "gift_card_disabled" -> DataValidationError.GiftCardCodeDisabled(msg)
            "gift_card_currency_mismatch" -> DataValidationError.GiftCardCurrencyMismatch(msg)
            else -> DataValidationError.Unknown(msg, code)
        }
    }

    /**
     * Parses an object nested under "checkout". Both "applied_discount" and "discount" go to the
     * same discount parser, so both shapes it accepts work under either key.
     */
    private fun JsonElement.checkoutValidationErrors() = buildList {
        jsonObject.forEach { (key, value) ->
            val errors: List<DataValidationError> =
                when (key) {
                    "applied_discount" -> value.appliedDiscountValidationErrors()
                    "discount" -> value.appliedDiscountValidationErrors()
                    "email" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "email_or_phone_blank" -> DataValidationError.MissingEmailOrPhone(msg)
                            else -> DataValidationError.Unknown(msg, code)
                        }
                    }
                    "shipping_address" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "blank" -> DataValidationError.ShippingAddressMissing(msg)
                            else -> DataValidationError.Unknown(code, msg)
                        }
                    }

                    "location_id" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "invalid" -> DataValidationError.InvalidLocationId(msg)
                            else -> DataValidationError.Unknown(msg, code)
                        }
                    }

                    else -> listOf(DataValidationError.Unknown(value.toString(), key))
                }
            addAll(errors)
        }
    }

    /**
     * Maps the "invalid" code under device_id to InvalidDeviceId; other codes become Unknown.
     */
    private fun JsonElement.deviceIdValidationErrors() = validationErrors { code, msg, _ ->
        when (code) {
            "invalid" -> DataValidationError.InvalidDeviceId(msg)
            else -> DataValidationError.Unknown(msg, code)
        }
    }

    /**
     * Maps the "discount_not_found" code under discount_code to DiscountCodeNotFound; other codes
     * become Unknown.
     */
    private fun JsonElement.discountCodeValidationErrors() = validationErrors { code, msg, _ ->
        when (code) {
            "discount_not_found" -> DataValidationError.DiscountCodeNotFound(msg)
            else -> DataValidationError.Unknown(msg, code)
        }
    }

    /**
     * Both "invalid" and "bad_domain" collapse into the same InvalidEmail error.
     */
    private fun JsonElement.emailValidationErrors() = validationErrors { code, msg, _ ->
        when (code) {
            "invalid" -> DataValidationError.InvalidEmail(msg)
            "bad_domain" -> DataValidationError.InvalidEmail(msg)
            else -> DataValidationError.Unknown(msg, code)
        }
    }

    /**
     * Parses the errors of one line item, keyed by its field names. The quantity branch is the
     * only one that reads options, which it needs for the remaining stock count.
     */
    private fun JsonElement.lineItemValidationErrors(): List<DataValidationError> = buildList {
        jsonObject.forEach { (lineItemKey, lineItemValue) ->
            val errors: List<DataValidationError> =
                when (lineItemKey) {
                    "title" ->
                        lineItemValue.validationErrors { code, msg, _ ->
                            when (code) {
                                "too_long" -> DataValidationError.TitleTooLong(msg)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }

                    "quantity" ->
                        lineItemValue.validationErrors { code, msg, options ->
                            when (code) {
                                "greater_than_or_equal_to" -> DataValidationError.QuantityLessThanMinimum(msg)
                                "less_than_or_equal_to" -> DataValidationError.QuantityGreaterThanMaximum(msg)
                                "not_enough_in_stock" ->
                                    notEnoughInStockValidationError(msg, options)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }

                    "variant_id" ->
                        lineItemValue.validationErrors { code, msg, _ ->
                            when (code) {
                                "invalid" -> DataValidationError.InvalidVariantId(msg)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }

                    "gift_card_codes" ->
                        lineItemValue.validationErrors { code, msg, _ ->
                            when (code) {
                                "physical_gift_card_invalid_code" ->
                                    DataValidationError.GiftCardInvalidCode(msg)
                                "physical_gift_card_duplicate_code" ->
                                    DataValidationError.GiftCardDuplicateCode(msg)
                                else -> DataValidationError.Unknown(msg, code)
                            }
                        }

                    else -> listOf(DataValidationError.Unknown(lineItemValue.toString(), lineItemKey))
                }
            addAll(errors)
        }
    }

    /**
     * The keys of this object are line item positions as strings. For example, {"0": {"quantity":
     * [...]}} tags each error from item "0" with that key.
     */
    private fun JsonElement.lineItemsValidationErrors(): List<LineItemDataValidationError> = buildList {
        jsonObject.forEach { (index, lineItemValue) ->
            lineItemValue.lineItemValidationErrors().forEach {
                // Every error becomes its own entry, so one line item with two failing fields
                // yields two entries with the same index.
                add(LineItemDataValidationError(index, it))
            }
        }
    }

    /**
     * Both "province" and "province_code" map "invalid_province_in_country" to the same
     * ShippingAddressInvalidProvince error.
     */
    private fun JsonElement.shippingAddressValidationErrors() = buildList {
        jsonObject.forEach { (key, value) ->
            val error: List<DataValidationError> =
                when (key) {
                    "province" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "invalid_province_in_country" -> DataValidationError.ShippingAddressInvalidProvince(msg)
                            else -> DataValidationError.Unknown(code, msg)
                        }
                    }
                    "province_code" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "invalid_province_in_country" -> DataValidationError.ShippingAddressInvalidProvince(msg)
                            else -> DataValidationError.Unknown(code, msg)
                        }
                    }
                    "zip" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "invalid_for_country",
                            "invalid_for_country_and_province",
                            "blank",
                            -> DataValidationError.ShippingAddressInvalidZip(msg)
                            else -> DataValidationError.Unknown(code, msg)
                        }
                    }
                    "country" -> value.validationErrors { code, msg, _ ->
                        when (code) {
                            "not_supported" -> DataValidationError.ShippingAddressCountryIsNotSupported(msg)
                            else -> DataValidationError.Unknown(msg, code)
                        }
                    }
                    else -> listOf(DataValidationError.Unknown(value.toString(), key))
                }
            addAll(error)
        }
    }

    /**
     * Field errors arrive under "id" and shipping-line-wide errors under "base", so "invalid" maps
     * to a different error type in each branch.
     */
    private fun JsonElement.shippingLineValidationErrors() = buildList {
        jsonObject.forEach { (key, value) ->
            val error: List<DataValidationError> =
                when (key) {
                    "id" ->
                        value.validationErrors { code, msg, _ ->
                            when (code) {
                                "invalid" -> DataValidationError.InvalidShippingLineId(msg)
                                "expired" -> DataValidationError.ExpiredShippingLineId(msg)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }
                    "base" ->
                        value.validationErrors { code, msg, _ ->
                            when (code) {
                                "invalid" -> DataValidationError.InvalidShippingLine(msg)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }
                    else -> listOf(DataValidationError.Unknown(value.toString(), key))
                }
            addAll(error)
        }
    }

    /**
     * Uses the same id and base layout as shippingLineValidationErrors, but produces the
     * shipping-rate error types.
     */
    private fun JsonElement.shippingRateValidationErrors() = buildList {
        jsonObject.forEach { (key, value) ->
            val error: List<DataValidationError> =
                when (key) {
                    "id" ->
                        value.validationErrors { code, msg, _ ->
                            when (code) {
                                "invalid" -> DataValidationError.InvalidShippingRateId(msg)
                                "expired" -> DataValidationError.ExpiredShippingRateId(msg)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }
                    "base" ->
                        value.validationErrors { code, msg, _ ->
                            when (code) {
                                "invalid" -> DataValidationError.InvalidShippingRate(msg)
                                else -> DataValidationError.Unknown(code, msg)
                            }
                        }
                    else -> listOf(DataValidationError.Unknown(value.toString(), key))
                }
            addAll(error)
        }
    }

    /**
     * Accepts a single error object or an array of them and returns one error per object, keeping
     * their order. For example, [{code: "invalid", message: "bad"}] under device_id yields
     * [InvalidDeviceId("bad")].
     */
    private fun JsonElement.validationErrors(factory: (String, String, options: JsonElement?) -> DataValidationError?): List<DataValidationError> {
        fun JsonElement.asError(): DataValidationError {
            return jsonObject.let {
                // A missing code or message becomes an empty string instead of failing, so the
                // factory still gets called.
                val code = it["code"]?.jsonPrimitive?.content.orEmpty()
                val msg = it["message"]?.jsonPrimitive?.content.orEmpty()
                val options = it["options"]
                // If the factory returns null, the error is kept as Unknown instead of being
                // dropped.
                factory(code, msg, options) ?: DataValidationError.Unknown(msg, code)
            }
        }

        // Any element that is neither an array nor an object makes jsonObject throw, and that
        // exception ends in parseError's fallback.
        return if (this is JsonArray) this.map { it.asError() } else listOf(this.asError())
    }

    /**
     * Reads options.remaining as the stock count. If options or remaining is absent, the count
     * defaults to "0". For example, options {remaining: 3} gives "3".
     */
    private fun notEnoughInStockValidationError(msg: String, options: JsonElement?) = DataValidationError
        .NotEnoughInStock(options?.jsonObject?.get("remaining")?.jsonPrimitive?.toString() ?: "0", msg)
}
