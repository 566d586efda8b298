/*
 * Wraps a lambda that supplies the emitter, and each invoke calls that lambda again instead of
 * keeping the emitter.
 */
package com.shopify.pos.checkout.reactnative

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter

internal class EventEmitterProvider(private val eventEmitterProvider: () -> RCTDeviceEventEmitter) :
    () -> RCTDeviceEventEmitter {
    override fun invoke() = eventEmitterProvider()
}
