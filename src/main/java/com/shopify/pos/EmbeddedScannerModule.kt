/*
 * Exposes one constant and no methods to React Native.
 */
package com.shopify.pos

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.shopify.pos.devices.capabilities.DeviceCapability

/**
 * Tells JavaScript whether this device has an embedded (built-in) scanner, as its device capability
 * says; the value is exported as the constant hasEmbeddedScanner.
 */
class EmbeddedScannerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "EmbeddedScannerModule"

    /**
     * Built on each call from DeviceCapability.current, so it holds the capability as it is at the
     * moment the constants are read.
     */
    override fun getConstants(): MutableMap<String, Any> =
        mutableMapOf("hasEmbeddedScanner" to DeviceCapability.current.hasEmbeddedScanner)
}
