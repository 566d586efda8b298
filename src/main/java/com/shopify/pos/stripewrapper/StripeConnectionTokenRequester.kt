/*
 * Queues Stripe's connection-token callbacks and starts a fetch through requestCallback each time
 * one is queued. The first reported token or failure settles every queued callback at once and
 * then empties the queue.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.internal.Logger

class StripeConnectionTokenRequester(
    val requestCallback: () -> Unit,
) {
    private var callbacks: MutableList<StripeConnectionTokenCallback> = mutableListOf()

    fun failedConnectionToken() {
        Logger.info("StripeConnectionTokenRequester", "Token request failed, updating Stripe callbacks (${callbacks.size})")
        callbacks.forEach { it.onFailure() }
        callbacks.clear()
    }

    fun reportConnectionToken(token: String) {
        Logger.info("StripeConnectionTokenRequester", "Token received, updating Stripe callbacks (${callbacks.size})")
        callbacks.forEach { it.onSuccess(token) }
        callbacks.clear()
    }

    fun requestConnectionToken(callback: StripeConnectionTokenCallback) {
        Logger.info("StripeConnectionTokenRequester", "Requesting stripe connection token")
        callbacks.add(callback)
        // A fetch is triggered on every request, even while another is pending, so two quick
        // requests start two fetches.
        requestCallback()
    }
}
