/*
 * Answers the terminal SDK's connection-token requests by logging each one and handing it to the
 * injected requester, with the SDK callback wrapped in a StripeConnectionTokenCallback.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.internal.Logger
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider

private const val TAG = "StripeTokenProvider"

class StripeTokenProvider(
    val requester: StripeConnectionTokenRequester
) : ConnectionTokenProvider {

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        Logger.info(TAG, "Fetching connection token")
        requester.requestConnectionToken(
            StripeConnectionTokenCallback(callback)
        )
    }
}
