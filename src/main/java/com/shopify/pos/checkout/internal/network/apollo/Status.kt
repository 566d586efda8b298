/*
 * Outcome categories for network calls. fromHttpStatusCode produces only Success, Unauthorized,
 * PaymentRequired, Forbidden, NotFound, AppUpgradeRequired, ServerError or Unknown, so the other
 * values must come from elsewhere.
 */
package com.shopify.pos.checkout.internal.network.apollo

enum class Status {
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
        internal fun fromHttpStatusCode(statusCode: Int): Status {
            // Only exact codes match. For example, 201 or 204 map to Unknown rather than Success,
            // while any code from 500 to 599 maps to ServerError.
            return when (statusCode) {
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
}
