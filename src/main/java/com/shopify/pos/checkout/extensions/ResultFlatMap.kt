package com.shopify.pos.checkout.extensions

/**
 * Passes the success value of this [Result] to [transform] and returns its [Result].
 * A failure of this result, or an exception thrown by [transform], yields a failed [Result].
 */
@Suppress("TooGenericExceptionCaught") // Exception is theoretically possible.
internal inline fun <R, T> Result<T>.flatMap(transform: (value: T) -> Result<R>): Result<R> =
    try {
        // getOrThrow rethrows a stored failure, so the catch turns it back into a failed Result.
        transform(getOrThrow())
    } catch (e: Exception) {
        // Only Exception is caught; Errors still propagate out of the call.
        Result.failure(e)
    }
