/*
 * Encodes each analytics event with RNSerialization through the sealed base serializer, then hands
 * it to the injected emitter under a fixed event name.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.reactnative.RNSerialization

class AnalyticsReporterImpl(
    private val eventEmitterDelegate: (String, Any) -> Unit,
) : AnalyticsReporter {
    override fun send(event: AnalyticsEvent) {
        eventEmitterDelegate(
            "CheckoutSDKModule.analyticsEvent",
            with(RNSerialization) { event.encode(AnalyticsEvent.serializer())!! },
        )
    }
}
