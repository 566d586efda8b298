/*
 * Wraps a Stripe ConnectionTokenCallback so callers can report a fetched token, or report a
 * failure without supplying an exception.
 */
package com.shopify.pos.stripewrapper

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.models.ConnectionTokenException

class StripeConnectionTokenCallback(val callback: ConnectionTokenCallback) {
    fun onFailure() {
        // A fixed message is used and the cause is null, because onFailure takes no error of its
        // own.
        val exception = ConnectionTokenException("Failed to fetch connection token", null)
        callback.onFailure(exception)
    }

    fun onSuccess(token: String) {
        callback.onSuccess(token)
    }
}
