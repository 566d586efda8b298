/*
 * Lets JavaScript fetch this device's capability set as a JSON string through a promise.
 */
package com.shopify.pos.devices.capabilities

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import kotlinx.serialization.json.Json

class DeviceCapabilityModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "DeviceCapabilityModule"
    }

    @ReactMethod
    fun getDeviceCapabilities(promise: Promise) {
        // The first call triggers the lazy provider lookup in DeviceCapability.current. The
        // promise resolves with a flat object holding type plus five booleans.
        val cap = Json.encodeToString(DeviceCapabilitySerializer, DeviceCapability.current)
        promise.resolve(cap)
    }
}
