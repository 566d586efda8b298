/*
 * Turns a failed ApiResponse into a CheckoutError. parseError first asks ErrorParser for an error
 * mapped from the status code. Failing that, a client-error status yields a DataValidation error,
 * built by decoding the body's errors object into one entry per key. Any other status, or any
 * exception while decoding, gives a Network.Unknown error carrying the status code.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.HttpCodes
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object OrderErrorParser {
    private fun dataValidationErrors(responseBody: String): List<DataValidationError> {
        // A blank body yields no entries instead of a decode failure.
        if(responseBody.isBlank()) return emptyList()
        return ErrorParser.json.decodeFromString(CheckoutErrors.serializer(), responseBody).errors.jsonObject.dataValidationErrors()
    }

    private fun JsonObject.dataValidationErrors(): List<DataValidationError> {
        // Each key becomes the code and the value's JSON text becomes the message. For example,
        // email mapped to ["is invalid"] gives code email and message ["is invalid"].
        return this.entries.flatMap { (key: String, value: JsonElement) ->
            listOf(
                DataValidationError.Unknown(
                    message = value.toString(),
                    code = key
                )
            )
        }.distinct()
    }

    fun <T: Any> parseError(response: ApiResponse<T>): CheckoutError {
        val fallbackError = CheckoutError.Network.Unknown(response.statusCode)
        return runCatching {
            val statusCode = response.statusCode
            val responseBody = response.errorBody.value
            val exception = ErrorParser.getExceptionFromStatusCode(statusCode) ?: when (statusCode) {
                in HttpCodes.INSTANCE.getHTTP_CLIENT_ERRORS() -> {
                    val validationErrors = dataValidationErrors(responseBody)
                    CheckoutError.DataValidation(
                        errors = validationErrors,
                        statusCode = statusCode
                    )
                }
                else -> null
            }

            // Null here, for a status neither branch matched, falls through to the fallback below.
            exception
        }.getOrElse { fallbackError }?: fallbackError
    }
}
