/*
 * Forwards analytics events to the React Native side by converting, encoding and emitting each
 * one.
 */
package com.shopify.pos.printer.analytics

import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.printer.reactnative.RNSerialization.encode

internal class RNAnalyticsReporter(
    private val eventEmitter: () -> DeviceEventManagerModule.RCTDeviceEventEmitter
) : AnalyticsReporter {
    override fun sendEvent(event: AnalyticsEvent) {
        // The emitter is fetched anew on each send through the supplied lambda.
        eventEmitter()
            .emit("PrinterSDKModule.analyticsEvent", encode(RNAnalyticsReporterKt.toRnEvent(event), RNAnalyticsEvent.serializer()))
    }
}
