/*
 * Exposes two Wi-Fi operations to JavaScript under the name "WifiModule", passing the React
 * context to helper functions: one opens the system Wi-Fi panel and one reports the connected
 * network's security.
 */
package com.shopify.pos

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

internal class WifiModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    @ReactMethod
    fun displayWifiSystemPanel() {
        showWifiPanel(reactContext)
    }

    @ReactMethod
    fun getCurrentNetworkSecurity(promise: Promise) {
        val currentNetworkSecurity = getCurrentWifiSecurity(reactContext)

        // Resolves with null when no security type could be determined, rather than rejecting the
        // promise.
        promise.resolve(currentNetworkSecurity?.value)
    }

    override fun getName(): String {
        return "WifiModule"
    }
}
