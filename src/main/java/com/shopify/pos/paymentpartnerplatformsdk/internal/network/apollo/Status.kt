/*
 * Lists the outcome categories an ApiResponse can carry, with a mapping from HTTP status codes.
 */
package com.shopify.pos.paymentpartnerplatformsdk.internal.network.apollo

internal enum class Status {
    Success,
    Unauthorized,
    PaymentRequired,
    Forbidden,
    ServerError,
    UserError,
    AppUpgradeRequired,
    NoNetwork,
    DeserializationException,
    Unknown,
    Timeout,
    NotFound,
    Cancelled;

    companion object {
        /**
         * Any code without a case, such as 400 or 302, maps to Unknown, and every code from 500 to
         * 599 maps to ServerError.
         */
        internal fun fromHttpStatusCode(code: Int): Status = when (code) {
            200 -> Success
            401 -> Unauthorized
            402 -> PaymentRequired
            403 -> Forbidden
            404 -> NotFound
            418 -> AppUpgradeRequired
            in 500..599 -> ServerError
            else -> Unknown
        }
    }
}
