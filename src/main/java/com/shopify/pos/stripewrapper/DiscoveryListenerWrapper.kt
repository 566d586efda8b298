/*
 * Adapts the Stripe Terminal discovery callback to this module's DiscoveryListener, turning each
 * discovered Reader into an STStripeReader before forwarding the whole list.
 */
package com.shopify.pos.stripewrapper

import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import com.stripe.stripeterminal.external.models.Reader

class DiscoveryListenerWrapper(discoveryListener: DiscoveryListener) {
    val listener = object : com.stripe.stripeterminal.external.callable.DiscoveryListener {
        override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
            discoveryListener.onUpdateDiscoveredReaders(readers.map { STStripeReader(it) })
        }
    }
}
