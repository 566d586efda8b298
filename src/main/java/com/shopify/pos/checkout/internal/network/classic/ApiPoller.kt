package com.shopify.pos.checkout.internal.network.classic

private const val MODULE_TAG = "ApiPoller"
/**
 * Polling limits are counts of attempts; intervals are in milliseconds, e.g. 50 polls at 2000 ms
 * wait up to about 100 s.
 */
const val POLL_LIMIT = 50
const val SHORT_POLL_LIMIT = 20
const val DEFAULT_POLLING_INTERVAL: Long = 2000
const val SHORT_POLLING_INTERVAL: Long = 250

/**
 * Null when the response has no Location header, meaning there is nothing to poll.
 */
val ApiResponse<*>.pollUrl: String?
    get() = headers["Location"]

// Retry-After is given in seconds; the result is in milliseconds
val ApiResponse<*>.pollingInterval: Long?
    get() = headers["Retry-After"]?.toLong()?.times(1000)
