/*
 * Forwards checkout analytics events to the React Native JavaScript side, serializing each event
 * and emitting it on the device event emitter under one fixed event name.
 */
package com.shopify.pos.paymentsdk

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.shopify.pos.checkout.AnalyticsEvent
import com.shopify.pos.checkout.AnalyticsReporter
import com.shopify.pos.checkout.reactnative.RNSerialization

class PaymentAnalyticsReporter(context: ReactApplicationContext) : AnalyticsReporter {

    /**
     * Looked up on first send rather than at construction.
     */
    private val eventEmitter by lazy {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
    }

    override fun send(event: AnalyticsEvent) {
       eventEmitter.emit("CheckoutSDKModule.analyticsEvent", with(RNSerialization) { event.encode(AnalyticsEvent.serializer()) })
    }
}
