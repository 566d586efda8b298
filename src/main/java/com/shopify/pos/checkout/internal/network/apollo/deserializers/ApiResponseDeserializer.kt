/*
 * Turns the status of a failed API response into the CheckoutError reported to callers, keeping
 * the server's error body where the error type can carry it.
 */
package com.shopify.pos.checkout.internal.network.apollo.deserializers

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse
import com.shopify.pos.checkout.internal.network.apollo.Status

internal fun ApiResponse<*>.getCheckoutError(): CheckoutError =
    when (status) {
        Status.ServerError -> CheckoutError.Network.InternalServerError
        Status.NoNetwork -> CheckoutError.Network.NoNetwork
        Status.Unauthorized -> CheckoutError.Network.Unauthorized
        Status.PaymentRequired -> CheckoutError.Network.PaymentRequired
        Status.NotFound -> CheckoutError.Network.NotFound
        Status.Cancelled -> CheckoutError.Network.Cancelled
        // Unknown passes errorBody through even when it is null, while UserError and
        // DeserializationException below swap a null body for a fixed message.
        Status.Unknown -> CheckoutError.Network.Unknown(errorBody = this.errorBody)
        Status.UserError -> CheckoutError.Network.UserErrors(this.errorBody ?: "Unknown user errors")
        Status.DeserializationException -> CheckoutError.Network.Deserialization(
            this.errorBody ?: "Failed deserializing API call response"
        )
        else -> CheckoutError.Unknown(this.errorBody ?: "Failed to execute API call")
    }
